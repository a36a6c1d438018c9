/*
 * A single callback that receives one Packet to process.
 */
package game;

public interface PacketHandler {
	void handlePacket(Packet packet);
}
