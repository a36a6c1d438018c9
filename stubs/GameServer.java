/*
 * Stand-in for the game server, which is not part of this project. It speaks the client's frames
 * (a type byte, the data length as an int, the data): to each client that connects it sends the
 * three avatar slots read from the file given, then prints each packet it receives.
 *
 * Start: java stubs/GameServer.java PORT SLOTS_FILE
 * The slots file has a line for each of the three slots: name, head, body, leg and feet part ids,
 * price, default id and description; or "-" for an empty slot.
 */
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class GameServer {
    public static void main(String[] args) throws IOException {
        List<String> slots = Files.readAllLines(Path.of(args[1]));
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
            System.out.println("listening on port " + server.getLocalPort());
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client, slots)).start();
            }
        }
    }

    private static void serve(Socket client, List<String> slots) {
        System.out.println("client connected");
        try (client) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            for (String line : slots.subList(0, 3)) {
                String[] f = line.trim().split("\\s+", 8);
                data.writeBoolean(!f[0].equals("-"));
                if (!f[0].equals("-")) {
                    data.writeUTF(f[0]);
                    for (int i = 1; i <= 4; i++) {
                        data.writeShort(Integer.parseInt(f[i]));
                    }
                    data.writeInt(Integer.parseInt(f[5]));
                    data.writeByte(Integer.parseInt(f[6]));
                    data.writeUTF(f.length > 7 ? f[7] : "");
                }
            }
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            out.writeByte(1);
            out.writeInt(bytes.size());
            bytes.writeTo(out);
            out.flush();

            DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
            while (true) {
                byte type = in.readByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                DataInputStream fields = new DataInputStream(new ByteArrayInputStream(body));
                switch (type) {
                case 2:
                    System.out.println("avatar chosen: " + fields.readUTF());
                    break;
                case 3:
                    String label = fields.readUTF();
                    System.out.println("chat [" + label + "] " + fields.readUTF());
                    break;
                case 4:
                    System.out.println("chat ended");
                    break;
                default:
                    System.out.println("packet of type " + type + ", " + body.length + " bytes");
                }
            }
        } catch (IOException ex) {
            System.out.println("client gone: " + ex);
        }
    }
}
