/*
 * The game's three text sizes. Text is drawn with its top at y, and centred on x when the anchor
 * has Graphics.HCENTER.
 */
package game;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class FontSet {
    public static FontSet large = new FontSet(13, Font.BOLD);
    public static FontSet medium = new FontSet(11, Font.PLAIN);
    public static FontSet small = new FontSet(10, Font.PLAIN);
    /**
     * The colour of secondary text; other text is white.
     */
    public static int textColor = 0xF0D070;

    private static final FontRenderContext context = new FontRenderContext(null, true, true);
    private final Font font;

    private FontSet(int size, int style) {
        this.font = new Font(Font.SANS_SERIF, style, size);
    }

    public int width(String text) {
        return (int) font.getStringBounds(text, context).getWidth();
    }

    public void draw(Graphics g, String text, int x, int y, int anchor) {
        draw(g, text, x, y, anchor, 0xFFFFFF);
    }

    public void draw(Graphics g, String text, int x, int y, int anchor, int colour) {
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width(text) / 2;
        }
        g.setColor(colour);
        g.drawString(text, x, y, font);
    }
}
