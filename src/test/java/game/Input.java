/*
 * Feeds the canvas key and mouse events as the window would.
 */
package game;

import game.main.MainCanvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

final class Input {
    static void key(int keyCode) {
        // Each key is sent as a press and then a release, like one tap.
        MainCanvas.instance.processEvent(new KeyEvent(MainCanvas.instance, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
        MainCanvas.instance.processEvent(new KeyEvent(MainCanvas.instance, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    static void type(String text) {
        for (char c : text.toCharArray()) {
            // Each character becomes a KEY_TYPED event with no key code, in the order given.
            MainCanvas.instance.processEvent(new KeyEvent(MainCanvas.instance, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    static void mouse(int id, int x, int y) {
        // Time and modifiers are zero, the click count is 1, and the event is not a popup trigger.
        MainCanvas.instance.processEvent(new MouseEvent(MainCanvas.instance, id, 0, 0, x, y, 1, false));
    }

    static void click(int x, int y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
    }

    /**
     * A new canvas of that size, laid out, with no screen open.
     */
    static MainCanvas canvas(int width, int height) {
        // Size and open screen are static, so they are reset here before each new canvas is built
        // and laid out.
        MainCanvas.width = width;
        MainCanvas.height = height;
        MainCanvas.openScreen = null;
        MainCanvas canvas = new MainCanvas();
        canvas.updateLayout();
        return canvas;
    }
}
