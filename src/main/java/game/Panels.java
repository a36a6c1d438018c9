/*
 * Draws the frames of the interface: slot frames, selected or idle, their border, and the panels
 * behind messages, buttons and the chat box.
 */
package game;

public final class Panels {
    public static void drawSelected(int x, int y, int width, int height, Graphics g) {
        g.setColor(0x4A6FA5);
        g.fillRect(x, y, width, height);
    }

    public static void drawIdle(int x, int y, int width, int height, Graphics g) {
        g.setColor(0x28364A);
        g.fillRect(x, y, width, height);
    }

    public static void drawBorder(int x, int y, int width, int height, Graphics g) {
        g.setColor(0xA0B4D0);
        g.drawRect(x, y, width - 1, height - 1);
    }

    public static void drawPanel(int x, int y, int width, int height, Graphics g) {
        g.setColor(0x141C28);
        g.fillRect(x, y, width, height);
        drawBorder(x, y, width, height, g);
    }
}
