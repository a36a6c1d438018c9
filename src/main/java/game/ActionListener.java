/*
 * Receives the action id of a pressed Button, with the button as source.
 */
package game;

public interface ActionListener {
    void onAction(int actionId, Object source);
}
