/*
 * The server link and choosing an avatar, against a server socket in the test.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.main.MainCanvas;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServerLinkTest {
    private ServerSocket server;
    private Socket client;

    @Before
    public void setUp() throws IOException {
        // Port 0 gives each test a free port of its own.
        server = new ServerSocket(0);
    }

    /**
     * Waits for the program to show that the connection is lost, so that no other test sees it.
     */
    @After
    public void tearDown() throws Exception {
        server.close();
        if (client != null) {
            client.close();
            // Polls every 20 ms, at most 100 times, until a message is shown and input is no
            // longer blocked.
            for (int i = 0; i < 100 && (!TargetTracker.hasMessage || TargetTracker.blockInput); i++) {
                Thread.sleep(20);
            }
        }
    }

    /**
     * Connects the program at 176 by 208 and sends it two avatars and an empty slot.
     */
    private DataInputStream openMenu() throws Exception {
        // clearStatics drops menu state a previous test may have left in static fields.
        MainCanvas canvas = Input.canvas(176, 208);
        AvatarMenu.clearStatics();
        NetClient.getInstance().connect("localhost", server.getLocalPort(), canvas);
        client = server.accept();
        Packet slots = new Packet(NetClient.SLOTS);
        DataOutputStream data = slots.getOutStream();
        // Each present slot is a true flag, the name, four shorts, the int 1200, the byte 0 and a
        // description. The third slot is just a false flag.
        for (String name : new String[] {"Aria", "Borin"}) {
            data.writeBoolean(true);
            data.writeUTF(name);
            data.writeShort(0);
            data.writeShort(2);
            data.writeShort(4);
            data.writeShort(6);
            data.writeInt(1200);
            data.writeByte(0);
            data.writeUTF("Swift archer");
        }
        data.writeBoolean(false);
        NetClient.writeFrame(new DataOutputStream(client.getOutputStream()), slots);
        // The menu opens when the slots packet arrives, so this waits up to 100 times 20 ms for
        // openScreen to be set.
        for (int i = 0; i < 100 && MainCanvas.openScreen == null; i++) {
            Thread.sleep(20);
        }
        return new DataInputStream(client.getInputStream());
    }

    @Test
    public void avatarChosenAfterTheCountdownReachesTheServer() throws Exception {
        DataInputStream in = openMenu();
        AvatarMenu menu = AvatarMenu.getInstance();
        assertSame(menu, MainCanvas.openScreen);
        // The names array is indexed by slot, so the empty third slot leaves names[2] null.
        assertEquals("Borin", menu.names[1]);
        assertNull(menu.names[2]);

        // A release outside the row leaves no slot selected, and start then chooses nothing.
        Input.click(90, 20);
        MainCanvas.instance.step();
        Input.key(KeyEvent.VK_F1);
        MainCanvas.instance.step();
        // With no slot selected, F1 leaves selected at -1 and chooses nothing. RIGHT then moves
        // the selection to slot 0.
        assertEquals(-1, menu.selected);
        Input.key(KeyEvent.VK_RIGHT);
        MainCanvas.instance.step();
        assertEquals(0, menu.selected);

        // A release over the second frame selects it and starts a countdown of five ticks, the
        // tick of the release among them.
        Input.click(80, 100);
        for (int i = 0; i < 4; i++) {
            MainCanvas.instance.step();
        }
        // Four steps after the release nothing has been sent yet.
        assertEquals(0, in.available());
        // The fifth step sends a CHOOSE frame carrying the chosen name, and input becomes blocked.
        MainCanvas.instance.step();
        Packet chosen = NetClient.readFrame(in);
        assertEquals(NetClient.CHOOSE, chosen.type);
        assertEquals("Borin", chosen.getInStream().readUTF());
        assertTrue(TargetTracker.blockInput);
    }

    @Test
    public void choosingTheEmptySlotGoesBack() throws Exception {
        openMenu();
        // The test expects LEFT to reach the empty slot. Choosing it with F1 closes the menu,
        // leaving no screen open.
        Input.key(KeyEvent.VK_LEFT);
        MainCanvas.instance.step();
        Input.key(KeyEvent.VK_F1);
        MainCanvas.instance.step();
        assertNull(MainCanvas.openScreen);
    }

    @Test
    public void frameRoundTripKeepsTypeAndData() throws IOException {
        // The frame is written to memory and read back, with no socket involved.
        Packet packet = new Packet(NetClient.CHAT);
        packet.getOutStream().writeUTF("hi");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        NetClient.writeFrame(new DataOutputStream(bytes), packet);
        Packet read = NetClient.readFrame(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(NetClient.CHAT, read.type);
        assertEquals("hi", read.getInStream().readUTF());
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        // Closing the server first makes the connection fail, and the test expects that failure to
        // reach onError within five seconds.
        int port = server.getLocalPort();
        server.close();
        Recorder recorder = new Recorder();
        NetClient.getInstance().connect("localhost", port, recorder);
        assertTrue(recorder.error.await(5, TimeUnit.SECONDS));
    }

    /**
     * Counts down on connecting and on an error.
     */
    static final class Recorder implements ConnectionListener {
        /**
         * Each latch is released by a single countDown.
         */
        final CountDownLatch connected = new CountDownLatch(1);
        final CountDownLatch error = new CountDownLatch(1);

        /**
         * Packets and disconnects are ignored; only connecting and errors are counted.
         */
        public void onPacket(Packet packet) {
        }

        public void onConnected() {
            connected.countDown();
        }

        public void onDisconnected() {
        }

        public void onError() {
            error.countDown();
        }
    }
}
