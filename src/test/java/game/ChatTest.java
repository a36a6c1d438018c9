/*
 * The chat box sending through the program's sink to a server socket in the test.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.main.MainCanvas;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * Sends chat over a loopback socket so that the frames the program writes can be read back and
 * checked byte for byte.
 */
public class ChatTest {
    @Test
    public void chatLinesReachTheServerAtMostOnceASecondUntilTheBoxIsEmptied() throws Exception {
        MainCanvas canvas = Input.canvas(240, 320);
        ServerLinkTest.Recorder recorder = new ServerLinkTest.Recorder();
        // Port 0 lets the system pick a free port, which getLocalPort then passes to connect.
        try (ServerSocket server = new ServerSocket(0)) {
            NetClient.getInstance().connect("localhost", server.getLocalPort(), recorder);
            Socket client = server.accept();
            // Fails the test if the listener's onConnected has not counted the latch down within
            // five seconds.
            assertTrue(recorder.connected.await(5, TimeUnit.SECONDS));
            DataInputStream in = new DataInputStream(client.getInputStream());
            ChatController chat = ChatController.getInstance();

            Input.key(KeyEvent.VK_ENTER);
            canvas.step();
            assertTrue(chat.active);
            Input.type("hello there, all of you");
            // Of the 23 characters typed, the box keeps only the first 16.
            assertEquals("hello there, all", chat.input.getText());
            Input.key(KeyEvent.VK_F1);
            canvas.step();
            // A chat frame holds the CHAT type, then two UTF strings: the label from Strings.CHAT
            // and the typed text. After sending, the box is empty.
            Packet line = NetClient.readFrame(in);
            assertEquals(NetClient.CHAT, line.type);
            assertEquals(Strings.CHAT, line.getInStream().readUTF());
            assertEquals("hello there, all", line.getInStream().readUTF());
            assertEquals("", chat.input.getText());

            // A second send within the second is dropped and its text stays.
            Input.type("hi");
            Input.key(KeyEvent.VK_F1);
            canvas.step();
            assertEquals("hi", chat.input.getText());

            // Two F2 presses, each followed by a step, end the chat. The box goes inactive and a
            // frame of type CHAT_END follows the chat line.
            Input.key(KeyEvent.VK_F2);
            canvas.step();
            Input.key(KeyEvent.VK_F2);
            canvas.step();
            assertFalse(chat.active);
            assertEquals(NetClient.CHAT_END, NetClient.readFrame(in).type);
            client.close();
        }
    }
}
