/*
 * The device screen the game draws on, and the start of the program. main opens a window holding
 * the canvas at the size given, shows the intro message while it connects to the game server, and
 * runs the loop.
 *
 * Start: java -jar program.jar [host] [port] [width height]; by default localhost 7070 240 320.
 */
package game;

import game.main.MainCanvas;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public final class Display {
    public static Display instance = new Display();

    public int getWidth() {
        return MainCanvas.width;
    }

    public static void main(String[] args) {
        String host = args.length > 0 ? args[0] : "localhost";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7070;
        if (args.length > 3) {
            MainCanvas.width = Integer.parseInt(args[2]);
            MainCanvas.height = Integer.parseInt(args[3]);
        }
        MainCanvas canvas = new MainCanvas();
        canvas.updateLayout();

        Frame frame = new Frame("Program");
        frame.add(canvas);
        frame.setResizable(false);
        frame.pack();
        // Like a phone game that is hidden, the game pauses while its window is iconified.
        frame.addWindowListener(new WindowAdapter() {
            public void windowIconified(WindowEvent e) {
                GameState.paused = true;
            }

            public void windowDeiconified(WindowEvent e) {
                GameState.paused = false;
            }

            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
        canvas.requestFocus();

        TargetTracker.showIntroMessage();
        NetClient.getInstance().connect(host, port, canvas);
        canvas.run();
    }
}
