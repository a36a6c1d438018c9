/*
 * Settings that replace every Cooldown slot's position and size when their override is set.
 */
package game;

public final class Config {
    public static boolean overrideSlotX;
    public static int slotXValue;
    public static boolean overrideSlotY;
    public static int slotYValue;
    public static boolean overrideSize;
    public static int sizeValue;
}
