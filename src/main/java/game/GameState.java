/*
 * State shared across the game: the part sprites, the running effects, the movement state, and
 * whether the game is paused.
 */
package game;

import java.util.Vector;

public final class GameState {
    public static int idleTicks;
    /**
     * Part sprites indexed by part id, loaded by ItemDatabase.
     */
    public static ItemSprite[] itemSprites;
    /**
     * The effects the loop updates and draws; each removes itself when done.
     */
    public static Vector<Minion> minions = new Vector<>();
    public static int moveState;
    /**
     * Holds while the window is iconified: the loop then draws nothing and messages stay hidden.
     */
    public static boolean paused;
}
