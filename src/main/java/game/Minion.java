/*
 * Short-lived animated effects that live in GameState.minions and remove themselves from that list
 * in update. Mode 1 rises from its start point to a point above it, then homes in on a target
 * until it is close or its timer runs out. Mode 2 floats five particles upward while they swing
 * sideways within 20 pixels of the anchor. render switches between two sprite frames based on
 * MainCanvas.tick.
 */
package game;

import game.main.MainCanvas;

public final class Minion {
    private int posX;
    private int posY;
    private int anchorX;
    private int anchorY;
    private int phase;
    private int timer;
    private int mode;
    private ItemDatabase target;
    private int[] offsetsX;
    private int[] offsetsY;
    private int[] dirs;

    public Minion(int x, int y, ItemDatabase target) {
        this.posX = x;
        this.posY = y;
        this.anchorX = x;
        // The rise target lies MathUtil.scale(40) + 20 pixels above the start point.
        this.anchorY = y - (MathUtil.scale(40) + 20);
        this.phase = 1;
        this.mode = 1;
        this.target = target;
    }

    public Minion(int x, int y) {
        this.phase = 1;
        this.mode = 2;
        this.anchorX = x;
        this.anchorY = y;
        this.offsetsX = new int[5];
        this.offsetsY = new int[5];
        this.dirs = new int[5];
        this.timer = 300;
        for (int i = 0; i < this.offsetsX.length; i++) {
            this.offsetsX[i] = MathUtil.randomBetween(x - 20, x + 20);
            this.offsetsY[i] = y - 10;
            // Particles at even indexes start moving right and particles at odd indexes start
            // moving left.
            this.dirs[i] = i % 2 == 0 ? 1 : -1;
        }
    }

    public final void update() {
        if (this.mode == 1) {
            if (this.target == null) {
                GameState.minions.removeElement(this);
                return;
            }
            // In phase 1 the effect climbs 2 pixels per update with a sideways wobble of +1, 0 or
            // -1 from tick % 3. The timer is reset to 100 on every such update, so the homing
            // countdown starts fresh when phase 2 begins.
            if (this.phase == 1) {
                if (this.posY > this.anchorY) {
                    this.posY -= 2;
                    this.posX += 1 - MainCanvas.tick % 3;
                } else {
                    this.phase = 2;
                }
                this.timer = 100;
                return;
            }
            this.timer--;
            // Within 50 pixels on either axis, each step covers a quarter of the gap, otherwise a
            // tenth. For example, a gap of 40 gives a step of 10. Because of integer division, a
            // gap under 4 (or under 10) no longer shrinks on that axis.
            if (MathUtil.abs(this.target.x - this.posX) < 50
                    || MathUtil.abs(this.target.y - this.posY) < 50) {
                this.posX += (this.target.x - this.posX) / 4;
                this.posY += (this.target.y - this.posY) / 4;
            } else {
                this.posX += (this.target.x - this.posX) / 10;
                this.posY += (this.target.y - this.posY) / 10;
            }
            // After the timer goes below zero, the effect snaps to the target's x and middle
            // height, and it is removed once the timer passes -5. Before that, it is removed when
            // it is within 10 pixels of the target on both axes.
            if (this.timer < 0) {
                this.posX = this.target.x;
                this.posY = this.target.y - this.target.height / 2;
                if (this.timer < -5) {
                    GameState.minions.removeElement(this);
                    return;
                }
            } else if (MathUtil.abs(this.target.x - this.posX) < 10
                    && MathUtil.abs(this.target.y - this.posY) < 10) {
                GameState.minions.removeElement(this);
                return;
            }
        } else if (this.mode == 2) {
            // Each particle rises by tick % 5 (0 to 4) pixels per update and reverses direction at
            // 20 pixels either side of anchorX. The whole effect is removed once any particle goes
            // above y 0.
            for (int i = 0; i < this.offsetsX.length; i++) {
                this.offsetsY[i] -= MainCanvas.tick % 5;
                if (this.dirs[i] == -1) {
                    this.offsetsX[i]--;
                } else {
                    this.offsetsX[i]++;
                }
                if ((this.offsetsX[i] <= this.anchorX - 20)
                        || (this.offsetsX[i] >= this.anchorX + 20)) {
                    this.dirs[i] = -this.dirs[i];
                }
                if (this.offsetsY[i] < 0) {
                    GameState.minions.removeElement(this);
                }
            }
        }
    }

    public final void render(Graphics g) {
        if (this.mode == 1) {
            if (MainCanvas.tick % 5 > 2) {
                Drawing.draw(g, 1433, this.posX, this.posY, 0, 3);
            } else {
                Drawing.draw(g, 1434, this.posX, this.posY, 0, 3);
            }
            return;
        }
        for (int i = 0; i < this.offsetsX.length; i++) {
            if (MainCanvas.tick % 5 > 2) {
                Drawing.draw(g, 1433, this.offsetsX[i], this.offsetsY[i], 0, 3);
            } else {
                Drawing.draw(g, 1434, this.offsetsX[i], this.offsetsY[i], 0, 3);
            }
        }
    }
}
