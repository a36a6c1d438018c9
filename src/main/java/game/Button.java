/*
 * A labelled button that reports its action id to its listener when pressed. One made without a
 * position sits at the soft-key place its screen gives it on the bottom row; one whose x and y are
 * set is drawn and clicked there.
 */
package game;

import game.main.MainCanvas;

public final class Button {
    public static final int WIDTH = 52;
    public String text;
    public int x = -1;
    public int y = -1;
    private final ActionListener listener;
    private final int actionId;

    /**
     * No button of this part of the game has an icon; icon is drawn by none.
     */
    public Button(String text, ActionListener listener, int actionId, Sprite icon) {
        this.text = text;
        this.listener = listener;
        this.actionId = actionId;
    }

    public Button(String text, ActionListener listener, int actionId, Sprite icon, int x, int y) {
        this(text, listener, actionId, icon);
        this.x = x;
        this.y = y;
    }

    final void press() {
        this.listener.onAction(this.actionId, this);
    }

    final boolean contains(int softX, int px, int py) {
        return MathUtil.rectContains(left(softX), top(), WIDTH, Screen.rowHeight - 2, px, py);
    }

    /**
     * A button with an empty label stands for a key and is not drawn.
     */
    final void render(Graphics g, int softX) {
        if (this.text.length() > 0) {
            Panels.drawPanel(left(softX), top(), WIDTH, Screen.rowHeight - 2, g);
            FontSet.medium.draw(g, this.text, left(softX) + WIDTH / 2, top() + 3, Graphics.HCENTER);
        }
    }

    private int left(int softX) {
        return this.x >= 0 ? this.x : softX;
    }

    private int top() {
        return this.y >= 0 ? this.y : MainCanvas.height - Screen.rowHeight + 1;
    }
}
