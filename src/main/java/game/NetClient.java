/*
 * The one connection to the game server. A frame on the wire is the packet's type byte, the length
 * of its data as an int, and the data. A reader thread hands each frame that arrives to the
 * ConnectionListener, and tells it when the stream ends or fails. It is also the chat's sink: chat
 * lines and the end of a chat go to the server in packets of their own.
 */
package game;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

public final class NetClient implements ChatSink {
    /** Server to client: the three avatar slots. */
    public static final byte SLOTS = 1;
    /** Client to server: the name of the avatar chosen. */
    public static final byte CHOOSE = 2;
    /** Client to server: a chat line, its label then its text. */
    public static final byte CHAT = 3;
    /** Client to server: the chat has ended. */
    public static final byte CHAT_END = 4;

    private static final NetClient instance = new NetClient();
    private DataOutputStream out;

    public static NetClient getInstance() {
        return instance;
    }

    /**
     * Connects in a thread of its own, which then reads frames until the stream ends.
     */
    public void connect(String host, int port, ConnectionListener listener) {
        new Thread(() -> {
            try (Socket socket = new Socket(host, port)) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                synchronized (this) {
                    this.out = new DataOutputStream(socket.getOutputStream());
                }
                listener.onConnected();
                while (true) {
                    listener.onPacket(readFrame(in));
                }
            } catch (EOFException ex) {
                listener.onDisconnected();
            } catch (IOException ex) {
                listener.onError();
            }
        }, "net").start();
    }

    public static Packet readFrame(DataInputStream in) throws IOException {
        byte type = in.readByte();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        return new Packet(type, data);
    }

    public static void writeFrame(DataOutputStream out, Packet packet) throws IOException {
        byte[] data = packet.toByteArray();
        out.writeByte(packet.type);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    /**
     * Sends a packet of the type holding the texts; dropped while there is no connection.
     */
    private synchronized void send(byte type, String... texts) {
        Packet packet = new Packet(type);
        try {
            for (String text : texts) {
                packet.getOutStream().writeUTF(text);
            }
            if (this.out != null) {
                writeFrame(this.out, packet);
            }
        } catch (IOException ex) {
            // The reader thread reports the failed connection.
        } finally {
            packet.closeStreams();
        }
    }

    /**
     * Sends the name of the avatar chosen.
     */
    public void send(String name) {
        send(CHOOSE, name);
    }

    public void send(String text, String label) {
        send(CHAT, label, text);
    }

    public void close() {
        send(CHAT_END);
    }
}
