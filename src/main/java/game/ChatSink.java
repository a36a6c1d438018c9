/*
 * Where the chat box delivers its lines: send passes one typed line with its label, close says
 * that the chat has ended.
 */
package game;

public interface ChatSink {
    void send(String text, String label);

    void close();
}
