/*
 * Closes the screen shown: it is no longer shown, then its leave runs.
 */
package game;

import game.main.MainCanvas;

public final class Overlay {
    private static final Overlay instance = new Overlay();

    public static Overlay getInstance() {
        return instance;
    }

    public void close() {
        Screen screen = MainCanvas.openScreen;
        if (screen != null) {
            MainCanvas.openScreen = null;
            screen.leave();
        }
    }
}
