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
        cinitclone();
    }

    public static void cinitclone() {
        cache = new Hashtable<>();
    }

    public static void register(Cooldown cooldown) {
        cache.put(cooldown.iconId, cooldown);
    }

    public static Cooldown find(short id) {
        return cache.get(id);
    }

    public static void clears() {
        // Once cleared, register and find cannot be used until cinitclone creates a new map.
        cache = null;
    }
}
