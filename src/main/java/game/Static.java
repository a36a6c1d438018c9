/*
 * Registry of the game's classes that hold static state: each one registers its id when it is
 * loaded.
 */
package game;

import java.util.BitSet;

public final class Static {
    private static final BitSet registered = new BitSet();

    public static void regClass(int id) {
        registered.set(id);
    }
}
