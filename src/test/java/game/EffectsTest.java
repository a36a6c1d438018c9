/*
 * The parts the rest of the game calls: cooldown slots, item labels and animated effects.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.main.MainCanvas;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class EffectsTest {
    /**
     * Builds a cooldown with a 1000 ms duration whose last use was usedAgo ms ago, so the elapsed
     * share is usedAgo / 1000. For example, 500 gives one half.
     */
    private static Cooldown cooldown(short iconId, long usedAgo) {
        Cooldown cooldown = new Cooldown();
        cooldown.iconId = iconId;
        cooldown.icon = new Sprite();
        cooldown.icon.iconId = 1433;
        cooldown.duration = 1000;
        cooldown.lastUseTime = System.currentTimeMillis() - usedAgo;
        return cooldown;
    }

    @Test
    public void cooldownShadesItsSlotUntilTheDurationHasPassed() {
        // A fresh TYPE_INT_RGB image is all black, so any pixel that is not zero was drawn by the
        // cooldown.
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Cooldown cooling = cooldown((short) 1, 500);
        // The slot is drawn around (20, 20), so (12, 27) lies in its lower half and (12, 13) in
        // its upper half.
        cooling.drawCooldown(20, 20, new Graphics(image.getGraphics()));
        // Half the duration has passed: the lower half of the 18 by 18 slot is shaded.
        assertEquals(0x333333, image.getRGB(12, 27) & 0xFFFFFF);
        // The upper half, whose time has already passed, stays black.
        assertEquals(0, image.getRGB(12, 13) & 0xFFFFFF);
        assertTrue(cooling.isCoolingDown());

        // With 2000 ms gone, twice the duration, nothing is shaded. The flashing flag is cleared
        // and the cooldown no longer counts as cooling down.
        image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Cooldown done = cooldown((short) 1, 2000);
        done.flashing = true;
        done.drawCooldown(20, 20, new Graphics(image.getGraphics()));
        assertEquals(0, image.getRGB(12, 27) & 0xFFFFFF);
        assertFalse(done.flashing);
        assertFalse(done.isCoolingDown());
    }

    @Test
    public void cooldownCacheFindsARegisteredCooldownByItsIconId() {
        Cooldown cooldown = cooldown((short) 77, 0);
        // Finding by the same icon id returns the very object that was registered, not a copy.
        CooldownCache.register(cooldown);
        assertSame(cooldown, CooldownCache.find((short) 77));
    }

    /**
     * Builds a label whose item text holds the # mark and returns what getText makes of it.
     */
    private static String label(int type, int value) {
        ItemLabel label = new ItemLabel();
        label.itemDef = new ItemDef();
        label.itemDef.type = type;
        label.itemDef.text = "Speed +#";
        label.value = value;
        return label.getText();
    }

    @Test
    public void itemLabelPutsTheValueInPlaceOfTheMark() {
        // Type 5 puts the value in as it stands. Type 64 shows it divided by 1000 with one
        // decimal, so 1500 becomes 1.5.
        assertEquals("Speed +1500", label(5, 1500));
        assertEquals("Speed +1.5", label(64, 1500));
    }

    @Test
    public void risingEffectHomesInOnItsTargetAndRemovesItself() {
        // The effect starts at (100, 200) and its target sits at (100, 100), 100 pixels above it.
        MainCanvas.width = 240;
        MainCanvas.tick = 1;
        ItemDatabase target = ItemDatabase.getInstance();
        target.x = 100;
        target.y = 100;
        Minion minion = new Minion(100, 200, target);
        GameState.minions.addElement(minion);
        // It rises 2 pixels an update to 60 above its start, then closes on the target in a few.
        for (int i = 0; i < 31; i++) {
            minion.update();
        }
        // After 31 updates the effect is past its 30-update rise and still listed. Ten more bring
        // it to the target, and it takes itself out of GameState.minions.
        assertTrue(GameState.minions.contains(minion));
        for (int i = 0; i < 10; i++) {
            minion.update();
        }
        assertFalse(GameState.minions.contains(minion));
    }

    @Test
    public void floatingEffectRemovesItselfOnceAParticleIsAboveTheTop() {
        MainCanvas.tick = 4;
        // Starting at y = 30, the effect is still listed after five updates, and the sixth removes
        // it.
        Minion minion = new Minion(100, 30);
        GameState.minions.addElement(minion);
        for (int i = 0; i < 5; i++) {
            minion.update();
        }
        assertTrue(GameState.minions.contains(minion));
        minion.update();
        assertFalse(GameState.minions.contains(minion));
    }
}
