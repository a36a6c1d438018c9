/*
 * An item definition: its type and its text, in which "#" stands for the item's value.
 */
package game;

public final class ItemDef {
    public int type;
    public String text;
}
