/*
 * Keeps a static map of Cooldowns keyed by their iconId, so one lookup id finds the registered
 * Cooldown.
 */
package game;

import java.util.Hashtable;

public final class CooldownCache {
    private static Hashtable<Short, Cooldown> cache;

    static {
        Static.regClass(20);
        initStatics();
    }

    public static void initStatics() {
        cache = new Hashtable<>();
    }

    public static void register(Cooldown cooldown) {
        cache.put(cooldown.iconId, cooldown);
    }

    public static Cooldown find(short id) {
        return cache.get(id);
    }

    public static void clearStatics() {
        // Once cleared, register and find cannot be used until initStatics creates a new map.
        cache = null;
    }
}
