/*
 * The state of one session in the game: the on-screen message and the text that overlays it, and
 * the running effects. reset drops them all.
 */
package game;

public final class Session {
    public static String overlayText;

    public static void reset() {
        overlayText = null;
        TargetTracker.hideMessage();
        GameState.minions.removeAllElements();
    }
}
