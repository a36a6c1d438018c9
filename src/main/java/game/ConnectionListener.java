/*
 * Callbacks for a connection: one per received packet, plus connect, disconnect and error events.
 */
package game;

public interface ConnectionListener {
    void onPacket(Packet packet);
    void onConnected();
    void onDisconnected();
    void onError();
}
