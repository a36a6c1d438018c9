/*
 * An item's art: its parts, one for each pose.
 */
package game;

public final class ItemSprite {
    public Sprite[] parts;
}
