/*
 * Base of the game's screens. A screen has up to three buttons along the bottom row: primary on
 * the left soft key, secondary on the fire key in the middle, and leave on the right soft key. A
 * key or a click on a button presses it.
 */
package game;

import game.main.MainCanvas;

public abstract class Screen {
    /**
     * Height of the bottom row of buttons.
     */
    public static int rowHeight = 20;
    public static int headerHeight = 16;
    private static final int[] KEYS = {MainCanvas.SOFT_LEFT, 5, MainCanvas.SOFT_RIGHT};
    public Button primaryButton;
    public Button secondaryButton;
    public Button leaveButton;

    public void handleInput() {
        handleButtons(this.primaryButton, this.secondaryButton, this.leaveButton);
    }

    public abstract void updateTimer();

    /**
     * Called once the screen is no longer shown; keys held or pressed on it are dropped.
     */
    public void leave() {
        MainCanvas.clearHeld();
        MainCanvas.clearPressed();
    }

    public void render(Graphics g) {
        renderButtons(g, this.primaryButton, this.secondaryButton, this.leaveButton);
    }

    /**
     * Presses the left, middle and right buttons (any may be null) whose key was pressed or that
     * a touch was released on.
     */
    public static void handleButtons(Button... buttons) {
        for (int i = 0; i < 3; i++) {
            if (buttons[i] != null && (MainCanvas.pressed[KEYS[i]] || MainCanvas.released
                    && buttons[i].contains(softX(i), MainCanvas.pointerX, MainCanvas.pointerY))) {
                buttons[i].press();
            }
        }
    }

    public static void renderButtons(Graphics g, Button... buttons) {
        for (int i = 0; i < 3; i++) {
            if (buttons[i] != null) {
                buttons[i].render(g, softX(i));
            }
        }
    }

    private static int softX(int place) {
        return place == 0 ? 1 : place == 1 ? MainCanvas.centerX - Button.WIDTH / 2
                : MainCanvas.width - Button.WIDTH - 1;
    }
}
