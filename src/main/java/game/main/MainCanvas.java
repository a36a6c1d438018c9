/*
 * The canvas: holds the screen size and layout, the keypad and touch state, and runs the loop at
 * about 20 ticks a second. Keys fill pressed (this tick) and held (while down) by keypad number;
 * the mouse is the touch screen. It is also the program's ConnectionListener: the avatar slots
 * fill and open the AvatarMenu, and a lost or failed connection shows a message.
 */
package game.main;

import game.AvatarMenu;
import game.ChatController;
import game.ConnectionListener;
import game.GameState;
import game.Graphics;
import game.ItemDatabase;
import game.MathUtil;
import game.Minion;
import game.Navigator;
import game.NetClient;
import game.Packet;
import game.Screen;
import game.Strings;
import game.TargetTracker;
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public final class MainCanvas extends Canvas implements Runnable, ConnectionListener {
    /** The keys standing for the left and right soft keys in pressed and held. */
    public static final int SOFT_LEFT = 10;
    public static final int SOFT_RIGHT = 11;
    public static int width = 240;
    public static int height = 320;
    public static int centerX;
    public static int centerY;
    /** A touch screen at least 240 pixels wide. */
    public static boolean largeScreen;
    public static boolean[] pressed = new boolean[12];
    public static boolean[] held = new boolean[12];
    /** Set from a press until the tick after its release. */
    public static boolean touched;
    /** Set for the one tick that follows a release. */
    public static boolean released;
    public static int pointerX;
    public static int pointerY;
    /** Where the touch began. */
    public static int touchX;
    public static int touchY;
    /** The last three pointer samples of a touch, oldest first. */
    public static Point[] pointers = {new Point(), new Point(), new Point()};
    public static int tick;
    /** Asks the loop for a frame even while the game is paused. */
    public static boolean redraw;
    public static volatile Screen openScreen;
    public static MainCanvas instance;
    private final TargetTracker tracker = new TargetTracker();
    private final BufferedImage buffer;
    private final Graphics graphics;

    public MainCanvas() {
        instance = this;
        this.buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        this.graphics = new Graphics(this.buffer.getGraphics());
        setPreferredSize(new Dimension(width, height));
        enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public void updateLayout() {
        centerX = width / 2;
        centerY = height / 2;
        largeScreen = width >= 240;
    }

    /**
     * Whether the pointer of a touch is inside the rectangle.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        return touched && MathUtil.rectContains(x, y, w, h, pointerX, pointerY);
    }

    public static void clearHeld() {
        Arrays.fill(held, false);
    }

    public static void clearPressed() {
        Arrays.fill(pressed, false);
    }

    /**
     * Draws the background.
     */
    public static void render(Graphics g) {
        g.setColor(0x1E2A3A);
        g.fillRect(0, 0, width, height);
    }

    public static void showToast(String text) {
        TargetTracker.showPersistentMessage(text);
    }

    /**
     * Draws the busy mark centred on x, y: four squares, lit in turn.
     */
    public static void drawBusyMark(int x, int y, Graphics g) {
        for (int i = 0; i < 4; i++) {
            g.setColor(i == tick % 4 ? 0xFFFFFF : 0x5A6A80);
            g.fillRect(x - 7 + (i == 1 || i == 2 ? 8 : 0), y - 7 + (i < 2 ? 0 : 8), 6, 6);
        }
    }

    public void run() {
        while (true) {
            long next = System.currentTimeMillis() + 50;
            step();
            try {
                Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    /**
     * One tick: input, timers, the joystick, the message and the effects, then a frame.
     */
    public synchronized void step() {
        tick++;
        ChatController chat = ChatController.getInstance();
        Screen screen = openScreen;
        if (screen != null) {
            screen.handleInput();
            screen.updateTimer();
        } else {
            // With no screen open, fire opens the chat box and the soft keys work its buttons.
            if (chat.active) {
                Screen.handleButtons(chat.sendButton, null, chat.backButton);
            } else if (pressed[5]) {
                chat.openChatWith(Strings.CHAT);
            }
            clearPressed();
        }
        this.tracker.update();
        TargetTracker.tickMessage();
        for (int i = GameState.minions.size() - 1; i >= 0; i--) {
            GameState.minions.elementAt(i).update();
        }
        if (released) {
            released = false;
            touched = false;
        }
        if (GameState.paused && !redraw) {
            return;
        }
        redraw = false;
        if (openScreen != null) {
            openScreen.render(this.graphics);
        } else {
            render(this.graphics);
        }
        for (Minion minion : GameState.minions) {
            minion.render(this.graphics);
        }
        if (chat.active) {
            chat.render(this.graphics);
            Screen.renderButtons(this.graphics, chat.sendButton, null, chat.backButton);
        }
        TargetTracker.render(this.graphics);
        repaint();
    }

    public synchronized void paint(java.awt.Graphics g) {
        g.drawImage(this.buffer, 0, 0, null);
    }

    public void update(java.awt.Graphics g) {
        paint(g);
    }

    public synchronized void processEvent(AWTEvent e) {
        switch (e.getID()) {
        case KeyEvent.KEY_PRESSED:
        case KeyEvent.KEY_RELEASED:
            int key = keypad(((KeyEvent) e).getKeyCode());
            if (key >= 0) {
                held[key] = e.getID() == KeyEvent.KEY_PRESSED;
                pressed[key] |= held[key];
            }
            break;
        case KeyEvent.KEY_TYPED:
            char c = ((KeyEvent) e).getKeyChar();
            ChatController chat = ChatController.getInstance();
            if (chat.active && openScreen == null && c >= ' ' && c != KeyEvent.VK_DELETE) {
                chat.input.type(c);
                chat.openChat(chat.input.maxLength, NetClient.getInstance(), Strings.CHAT);
            }
            break;
        case MouseEvent.MOUSE_PRESSED:
            MouseEvent press = (MouseEvent) e;
            touched = true;
            touchX = press.getX();
            touchY = press.getY();
            for (Point sample : pointers) {
                sample.setLocation(touchX, touchY);
            }
            // fall through: the press is the first sample
        case MouseEvent.MOUSE_DRAGGED:
            pointerX = ((MouseEvent) e).getX();
            pointerY = ((MouseEvent) e).getY();
            pointers[0] = pointers[1];
            pointers[1] = pointers[2];
            pointers[2] = new Point(pointerX, pointerY);
            break;
        case MouseEvent.MOUSE_RELEASED:
            released = true;
            break;
        }
    }

    /**
     * The keypad number of a key: arrows are 2, 4, 6 and 8, Enter is fire (5), F1 and F2 are the
     * left and right soft keys.
     */
    private static int keypad(int keyCode) {
        switch (keyCode) {
        case KeyEvent.VK_UP:
            return 2;
        case KeyEvent.VK_LEFT:
            return 4;
        case KeyEvent.VK_RIGHT:
            return 6;
        case KeyEvent.VK_DOWN:
            return 8;
        case KeyEvent.VK_ENTER:
            return 5;
        case KeyEvent.VK_F1:
            return SOFT_LEFT;
        case KeyEvent.VK_F2:
            return SOFT_RIGHT;
        default:
            return -1;
        }
    }

    public void onConnected() {
        // The intro message stays until the avatar slots arrive.
    }

    /**
     * The avatar slots fill the menu's arrays and open it. Each of the three slots is a flag for
     * whether it holds an avatar, then its name, head, body, leg and feet part ids, price, default
     * id and description.
     */
    public synchronized void onPacket(Packet packet) {
        if (packet.type != NetClient.SLOTS) {
            return;
        }
        ItemDatabase.getInstance();
        AvatarMenu menu = AvatarMenu.getInstance();
        menu.names = new String[3];
        menu.avatarHeadIds = new int[3];
        menu.avatarBodyIds = new int[3];
        menu.avatarLegIds = new int[3];
        menu.avatarFeetIds = new int[3];
        menu.prices = new int[3];
        menu.defaultIds = new byte[3];
        menu.descriptions = new String[3];
        DataInputStream in = packet.getInStream();
        try {
            for (int i = 0; i < 3; i++) {
                if (in.readBoolean()) {
                    menu.names[i] = in.readUTF();
                    menu.avatarHeadIds[i] = in.readShort();
                    menu.avatarBodyIds[i] = in.readShort();
                    menu.avatarLegIds[i] = in.readShort();
                    menu.avatarFeetIds[i] = in.readShort();
                    menu.prices[i] = in.readInt();
                    menu.defaultIds[i] = in.readByte();
                    menu.descriptions[i] = in.readUTF();
                }
            }
        } catch (IOException ex) {
            onError();
            return;
        } finally {
            packet.closeStreams();
        }
        TargetTracker.hideMessage();
        Navigator.getInstance().open(menu);
    }

    public synchronized void onDisconnected() {
        TargetTracker.hideMessage();
        TargetTracker.showMessage(Strings.LOST, null, 0);
    }

    public synchronized void onError() {
        TargetTracker.hideMessage();
        TargetTracker.showMessage(Strings.FAILED, null, 0);
    }
}
