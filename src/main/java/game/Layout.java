/*
 * Layout settings: the anchor that slot icons are drawn with, centred so that a Cooldown's shade
 * covers its icon.
 */
package game;

public final class Layout {
    public static int anchor = Graphics.HCENTER | Graphics.VCENTER;
}
