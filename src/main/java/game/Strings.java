/*
 * The texts the interface shows.
 */
package game;

public final class Strings {
    public static final String START = "Start";
    public static final String LEAVE = "Leave";
    public static final String STATUS = "Please wait";
    public static final String SEND = "Send";
    public static final String BACK = "Back";
    public static final String CHAT = "Chat";
    public static final String LOST = "Connection lost";
    public static final String FAILED = "No connection";
    /**
     * The labels of an avatar's name and price.
     */
    public static final String[] LABELS = {"Name", "Price"};
}
