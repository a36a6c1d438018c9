/*
 * The game's drawing surface: a thin layer over java.awt.Graphics that takes colours as 0xRRGGBB
 * and draws images and text at a position. Anchors are bit sets: HCENTER centres on x, VCENTER on
 * y, and 0 puts the top-left corner there.
 */
package game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

public final class Graphics {
    public static final int VCENTER = 1;
    public static final int HCENTER = 2;

    private final java.awt.Graphics awt;

    public Graphics(java.awt.Graphics awt) {
        this.awt = awt;
    }

    public void setColor(int rgb) {
        awt.setColor(new Color(rgb));
    }

    public void fillRect(int x, int y, int width, int height) {
        awt.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        awt.drawRect(x, y, width, height);
    }

    public void drawImage(Image image, int x, int y) {
        awt.drawImage(image, x, y, null);
    }

    /**
     * Draws text in the current colour with its top at y.
     */
    public void drawString(String text, int x, int y, Font font) {
        awt.setFont(font);
        awt.drawString(text, x, y + awt.getFontMetrics().getAscent());
    }
}
