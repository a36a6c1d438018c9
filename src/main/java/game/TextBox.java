/*
 * A one-line text field. It takes typed characters up to maxLength while enabled, and draws its
 * text, or its hint when empty, in a box whose right edge is posX and whose top is posY. The box
 * is at least the width set and grows to the left with the text.
 */
package game;

public final class TextBox {
    public String title;
    public int maxLength;
    public int posX;
    public int posY;
    public boolean enabled;
    public String hint;
    private int width;
    private String text = "";

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void backspace() {
        if (this.text.length() > 0) {
            this.text = this.text.substring(0, this.text.length() - 1);
        }
    }

    /**
     * Opens the box for typing.
     */
    public void open() {
        this.enabled = true;
    }

    public void type(char c) {
        if (this.enabled && this.text.length() < this.maxLength) {
            this.text += c;
        }
    }

    public void render(Graphics g) {
        String shown = this.text.length() > 0 ? this.text : this.hint;
        int boxWidth = Math.max(this.width, FontSet.small.width(shown) + 6);
        Panels.drawPanel(this.posX - boxWidth, this.posY, boxWidth, 16, g);
        FontSet.small.draw(g, shown, this.posX - boxWidth + 3, this.posY + 2, 0,
                this.text.length() > 0 ? 0xFFFFFF : FontSet.textColor);
    }
}
