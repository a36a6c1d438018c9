/*
 * Keeps a static map of Cooldowns keyed by their iconId, so one lookup id finds the registered
 * Cooldown.
 */
package game;

public final class CooldownCache {
    private static ObjectMap cache;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        cache = new ObjectMap();
    }

    public static void register(Cooldown cooldown) {
        cache.put(new Short(cooldown.iconId), cooldown);
    }

    public static Cooldown find(short id) {
        return (Cooldown) cache.get(new Short(id));
    }

    public static void clears() {
        // Once cleared, register and find cannot be used until cinitclone creates a new map.
        cache = null;
    }
}
