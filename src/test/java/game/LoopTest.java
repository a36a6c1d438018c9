/*
 * The joystick and the on-screen message, driven through the canvas as the window drives it.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.main.MainCanvas;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Before;
import org.junit.Test;

public class LoopTest {
    private MainCanvas canvas;
    /**
     * The tracker is updated before every canvas step; see tick.
     */
    private final TargetTracker tracker = new TargetTracker();

    @Before
    public void setUp() {
        // At 360 by 640, a press at (40, 500) lies in the lower left, where the joystick responds.
        canvas = Input.canvas(360, 640);
        // The message is static, so it is hidden before each test.
        TargetTracker.hideMessage();
    }

    private void tick() {
        tracker.update();
        canvas.step();
    }

    /** Drags from (40, 500) by dx, dy in steps of at most 2 pixels; returns the keys held. */
    private boolean[] drag(int dx, int dy) {
        Input.mouse(MouseEvent.MOUSE_PRESSED, 40, 500);
        tick();
        // Ten drag events each move a tenth of the way. For dx = 20, x runs 42, 44, and so on up
        // to 60.
        for (int i = 1; i <= 10; i++) {
            Input.mouse(MouseEvent.MOUSE_DRAGGED, 40 + dx * i / 10, 500 + dy * i / 10);
            tick();
        }
        // The keys are read while the finger is still down, before the release clears them. Only
        // held[1] to held[4] and held[6] are compared.
        boolean[] keys = {MainCanvas.held[1], MainCanvas.held[2], MainCanvas.held[3],
                MainCanvas.held[4], MainCanvas.held[6]};
        Input.mouse(MouseEvent.MOUSE_RELEASED, 40 + dx, 500 + dy);
        tick();
        return keys;
    }

    @Test
    public void dragInTheLowerLeftHoldsTheKeyOfItsDirection() {
        // Up holds held[2], up-left held[1], up-right held[3], right held[6] and left held[4].
        assertArrayEquals(new boolean[] {false, true, false, false, false}, drag(0, -20));
        assertArrayEquals(new boolean[] {true, false, false, false, false}, drag(-20, -20));
        assertArrayEquals(new boolean[] {false, false, true, false, false}, drag(20, -20));
        assertArrayEquals(new boolean[] {false, false, false, false, true}, drag(20, 0));
        assertArrayEquals(new boolean[] {false, false, false, true, false}, drag(-20, 0));
    }

    @Test
    public void deadZoneKeepsTheKeysAndReleaseClearsThemAndParksTheCentre() {
        Input.mouse(MouseEvent.MOUSE_PRESSED, 40, 500);
        tick();
        Input.mouse(MouseEvent.MOUSE_DRAGGED, 40, 480);
        tick();
        // This point is 3 pixels right of and 3 pixels above the press, close enough that the key
        // held from the earlier drag stays held.
        Input.mouse(MouseEvent.MOUSE_DRAGGED, 43, 497);
        tick();
        assertTrue(MainCanvas.held[2]);

        Input.mouse(MouseEvent.MOUSE_RELEASED, 43, 497);
        tick();
        assertFalse(MainCanvas.held[2]);
        // After the release, the tracker's centre is parked at (50, 590), not at the press point
        // (40, 500).
        assertEquals(50, tracker.posX);
        assertEquals(590, tracker.posY);
    }

    @Test
    public void touchOutsideTheLowerLeftHoldsNothing() {
        // A press at x = 100 is too far right, and one at y = 300 is too high, so neither drag
        // holds the right key.
        Input.mouse(MouseEvent.MOUSE_PRESSED, 100, 500);
        Input.mouse(MouseEvent.MOUSE_DRAGGED, 120, 500);
        tick();
        Input.mouse(MouseEvent.MOUSE_PRESSED, 40, 300);
        Input.mouse(MouseEvent.MOUSE_DRAGGED, 60, 300);
        tick();
        assertFalse(MainCanvas.held[6]);
    }

    /**
     * Draws only the message panel into a black image. A pixel 60 left of centerX on row 40 that
     * is not black means the panel was drawn.
     */
    private static boolean panelDrawn() {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        TargetTracker.render(new Graphics(image.getGraphics()));
        return image.getRGB(MainCanvas.centerX - 60, 40) != 0xFF000000;
    }

    @Test
    public void messageShowsTicksDownAndHides() {
        // Shown for 3 ticks, the message is still up after two ticks and gone after the third.
        TargetTracker.showMessage("Hello", null, 3);
        assertTrue(panelDrawn());
        TargetTracker.tickMessage();
        TargetTracker.tickMessage();
        assertTrue(TargetTracker.hasMessage);
        TargetTracker.tickMessage();
        assertFalse(TargetTracker.hasMessage);
        assertFalse(panelDrawn());
    }

    @Test
    public void blockingMessageDrawsOnlyAfterTenTicks() {
        // After showToast the panel stays undrawn through nine steps and appears on the tenth.
        MainCanvas.showToast(Strings.STATUS);
        for (int i = 0; i < 9; i++) {
            canvas.step();
            assertFalse(panelDrawn());
        }
        canvas.step();
        assertTrue(panelDrawn());
    }
}
