/*
 * Records when a slot was last used and draws its icon covered by a shade that shrinks while less
 * than duration milliseconds have passed since lastUseTime. Slot position and size can be replaced
 * globally by Config overrides.
 */
package game;

import game.main.MainCanvas;

public final class Cooldown {
    public int slotX;
    public short iconId;
    public int slotY;
    public Sprite icon;
    public int duration;
    public boolean flashing = false;
    public ItemLabel[] labels;
    public int level;
    public int cost;
    public int range;
    public int slotSize;
    public long lastUseTime;

    public final void drawCooldown(int x, int y, Graphics g) {
        Drawing.draw(g, this.icon.iconId, x, y, 0, Layout.anchor);
        long elapsed;
        // Setting lastUseTime to the current time starts the shade. Once the duration has passed,
        // the flashing flag is cleared.
        if ((elapsed = System.currentTimeMillis() - lastUseTime) < duration) {
            g.setColor(0x333333);
            // The flash alternates the colour for 3 of every 6 ticks.
            if (this.flashing && MainCanvas.tick % 6 > 2) {
                g.setColor(0x444444);
            }
            // The shade offset grows from 0 to 18 over the duration, so the shade recedes from the
            // top. With duration 1000 and 500 ms elapsed, n is 9 and only the lower 9 of 18 pixels
            // stay shaded.
            int n = (int) (elapsed * 18L / duration);
            g.fillRect(x - 9, y - 9 + n, 18, 18 - n);
            return;
        }
        this.flashing = false;
    }

    public final boolean isCoolingDown() {
        return System.currentTimeMillis() - lastUseTime < duration;
    }

    public final int getSlotX() {
        if (Config.overrideSlotX) {
            return Config.slotXValue;
        }
        return this.slotX;
    }

    public final int getSlotY() {
        if (Config.overrideSlotY) {
            return Config.slotYValue;
        }
        return this.slotY;
    }

    public final int getSlotSize() {
        if (Config.overrideSize) {
            return Config.sizeValue;
        }
        return this.slotSize;
    }
}
