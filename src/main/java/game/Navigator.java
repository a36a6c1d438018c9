/*
 * Opens screens and remembers the ones they cover, so that goBack returns to the previous screen,
 * or to no screen when there is none.
 */
package game;

import game.main.MainCanvas;
import java.util.Stack;

public final class Navigator {
    private static final Navigator instance = new Navigator();
    private final Stack<Screen> history = new Stack<>();

    public static Navigator getInstance() {
        return instance;
    }

    public void open(Screen screen) {
        if (MainCanvas.openScreen != null) {
            this.history.push(MainCanvas.openScreen);
        }
        MainCanvas.openScreen = screen;
    }

    public void goBack() {
        MainCanvas.openScreen = this.history.isEmpty() ? null : this.history.pop();
    }
}
