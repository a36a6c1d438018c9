/*
 * An item's stats; a new item has none.
 */
package game;

public final class Stats {
}
