/*
 * One icon placed at an offset.
 */
package game;

public final class Sprite {
    public int iconId;
    public int x;
    public int y;
}
