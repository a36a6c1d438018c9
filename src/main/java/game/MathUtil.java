/*
 * Integer maths for the game's screen coordinates, in which y grows downward.
 */
package game;

import game.main.MainCanvas;
import java.util.Random;

public final class MathUtil {
    private static final Random random = new Random();

    public static int abs(int n) {
        return n < 0 ? -n : n;
    }

    public static int sqrt(int n) {
        return (int) Math.sqrt(n);
    }

    /**
     * The direction of (dx, dy) in whole degrees from 1 to 360 as seen on screen: right is 360,
     * down 90, left 180 and up 270.
     */
    public static int angle(int dx, int dy) {
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
        return degrees <= 0 ? degrees + 360 : degrees;
    }

    public static boolean rectContains(int x, int y, int width, int height, int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * A random number from a to b, both included.
     */
    public static int randomBetween(int a, int b) {
        return a + random.nextInt(b - a + 1);
    }

    /**
     * Scales a length given for a 240-wide screen to the current width.
     */
    public static int scale(int n) {
        return n * MainCanvas.width / 240;
    }
}
