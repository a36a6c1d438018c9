/*
 * Turns a touch in the lower-left area into a virtual joystick. The first touch fixes the stick
 * centre. The drag direction from that centre holds one of five key slots in MainCanvas.held and
 * MainCanvas.pressed. Releasing resets the centre and clears those keys. goalX and goalY hold the
 * knob position, limited to radius 28. Separately, static fields hold one on-screen message:
 * showMessage sets it, tickMessage counts it down each call, render draws it, and hideMessage
 * removes it.
 */
package game;

import game.main.MainCanvas;

public class TargetTracker {
	int posX;
	int posY;
	int goalX;
	int goalY;
	private int touchX;
	private int touchY;
	private int lastGoalX;
	private int lastGoalY;
	private int radius;
	private int dist;
	private int dx;
	private int dy;
	private int distSq;
	private int angle;
	private boolean initialized;

	static boolean hasMessage;
	private static String message;
	private static String subtitle;
	private static int cooldown;
	public static boolean blockInput;

	static {
		Static.regClass(23);
		initStatics();
	}

	public TargetTracker() {
		this.radius = 28;
		this.initialized = false;
	}

	// Returns false when consecutive tracked pointer samples jumped more than
	// 2 pixels on both axes; always true in state 3.
	private static boolean isPathClear() {
		if (ItemDatabase.getInstance().state == 3) {
			return true;
		}
		for (int n = 2; n > 0; --n) {
			try {
				if (MathUtil.abs(MainCanvas.pointers[n].x
						- MainCanvas.pointers[n - 1].x) > 2
						&& MathUtil.abs(MainCanvas.pointers[n].y
								- MainCanvas.pointers[n - 1].y) > 2) {
					return false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return true;
			}
		}
		return true;
	}

	private static void resetKeys() {
		MainCanvas.held[1] = false;
		MainCanvas.held[2] = false;
		MainCanvas.held[3] = false;
		MainCanvas.held[4] = false;
		MainCanvas.held[6] = false;
	}

	public final void update() {
		if (MainCanvas.touched && !MainCanvas.released) {
			touchX = MainCanvas.touchX;
			touchY = MainCanvas.touchY;

			// Only touches at or left of width/2 - 100 and in the bottom half move the stick; on a
			// 480-wide screen that means x of 140 or less.
			if (touchX <= (MainCanvas.width >> 1) - 100
					&& touchY >= MainCanvas.height >> 1) {

				// The centre is fixed only on the first sample of a touch and stays put until
				// release.
				if (!this.initialized) {
					goalX = posX = this.touchX;
					goalY = posY = this.touchY;
				}

				this.initialized = true;

				this.dx = MainCanvas.pointerX - this.posX;
				this.dy = MainCanvas.pointerY - this.posY;
				this.distSq = this.dx * this.dx + this.dy * this.dy;
				this.dist = MathUtil.sqrt(this.distSq);

				// A drag of 4 pixels or less on both axes is a dead zone that leaves the keys as
				// they are.
				if (Math.abs(this.dx) > 4 || Math.abs(this.dy) > 4) {

					this.angle = MathUtil.angle(this.dx, this.dy);

					if (!MainCanvas.isPointerIn(this.posX - this.radius, this.posY
							- this.radius, this.radius << 1, this.radius << 1)) {
						if (this.dist != 0) {

							// Scales the drag vector onto the circle of radius 28. For example, dx
							// 30 and dy 40 give dist 50 and a knob offset of (16, 22).
							this.goalY = dy * this.radius / this.dist;
							goalX = this.dx * this.radius / this.dist;

							this.goalX += this.posX;
							goalY += this.posY;

							// If the scaled point falls outside the square around the centre, the
							// previous goal is kept.
							if (!MathUtil.rectContains(this.posX - this.radius,
									this.posY - this.radius,
									this.radius << 1, this.radius << 1,
									goalX, goalY)) {
								goalX = this.lastGoalX;
								goalY = this.lastGoalY;
							} else {
								this.lastGoalX = goalX;

								this.lastGoalY = goalY;

							}
						} else {
							goalX = this.lastGoalX;
							goalY = this.lastGoalY;
						}

					} else {
						// Otherwise the knob follows the pointer directly.
						goalX = MainCanvas.pointerX;
						goalY = MainCanvas.pointerY;
					}

					// All five keys are cleared before one is set, so only one direction is held
					// at a time.
					resetKeys();

					if (!isPathClear()) {
						resetKeys();

						return;
					}

					// Angle ranges map to key slots: (340,360] and (0,90] to 6, (290,340] to 3,
					// (250,290] to 2, (200,250] to 1, and (90,200] to 4. For example, 270 holds
					// slot 2. An angle of exactly 0 sets no key.
					if ((this.angle <= 360 && this.angle > 340)
							|| (this.angle > 0 && this.angle <= 90)) {

						GameState.moveState = 0;
						MainCanvas.held[6] = true;
						MainCanvas.pressed[6] = true;

					} else if (this.angle > 290 && this.angle <= 340) {

						GameState.moveState = 0;
						MainCanvas.held[3] = true;
						MainCanvas.pressed[3] = true;

					} else if (this.angle > 250 && this.angle <= 290) {

						GameState.moveState = 0;
						MainCanvas.held[2] = true;
						MainCanvas.pressed[2] = true;

					} else if (this.angle > 200 && this.angle <= 250) {

						GameState.moveState = 0;
						MainCanvas.held[1] = true;
						MainCanvas.pressed[1] = true;

					} else if (this.angle > 90 && this.angle <= 200) {

						GameState.moveState = 0;
						MainCanvas.held[4] = true;
						MainCanvas.pressed[4] = true;

					}

				}

			}

		} else {
			// On release, the centre and knob are parked at (50, height - 50).
			goalX = 50;
			posX = 50;
			goalY = posY = MainCanvas.height - 50;

			this.initialized = false;

			resetKeys();
		}
	}

	public static void showMessage(String text, String subText, int duration) {

		if (text != null) {
			hasMessage = true;
			message = text;
			subtitle = subText;
			cooldown = duration;
		}

	}

	public static void showIntroMessage() {
		showMessage(Strings.STATUS, null, 5000);

		blockInput = true;
	}

	public static void showPersistentMessage(String text) {
		showMessage(text, null, 5000);
		blockInput = true;
	}

	public static void render(Graphics g) {
		String str = TargetTracker.message;

		// Session.overlayText, when set, replaces the stored message.
		if (Session.overlayText != null) {
			str = Session.overlayText;
		}

		// A blocking message appears only once cooldown has fallen to 4990 or below, which is 10
		// ticks after a 5000 start.
		if (hasMessage && (!blockInput || cooldown <= 4990)
				&& !GameState.paused) {
			Panels.drawPanel(MainCanvas.centerX - 64, 10, 128, 40, g);

			// For a blocking message, MainCanvas.drawBusyMark draws just left of the text and the
			// text is shifted 5 pixels right.
			if (blockInput) {
				MainCanvas.drawBusyMark(MainCanvas.centerX
						- FontSet.large.width(str) / 2 - 10, 30, g);

				FontSet.large.draw(g, str, MainCanvas.centerX + 5, 23, Graphics.HCENTER);

				return;
			}

			if (subtitle != null) {
				FontSet.large.draw(g, str, MainCanvas.centerX, 18, Graphics.HCENTER);

				FontSet.small.draw(g, subtitle, MainCanvas.centerX, 32, Graphics.HCENTER);

				return;
			}
			FontSet.large.draw(g, str, MainCanvas.centerX, 23, Graphics.HCENTER);
		}
	}

	public static void tickMessage() {
		if (cooldown > 0) {
			--cooldown;
			// A message shown with a duration of 0 or less is never hidden here and stays until
			// hideMessage.
			if (cooldown == 0) {
				hideMessage();
			}
		}
	}

	public static void hideMessage() {
		message = "";
		subtitle = null;
		blockInput = false;
		cooldown = 0;
		hasMessage = false;
	}

	public static void initStatics() {
	}

	/**
	 * Unlike hideMessage, which sets message to "", clearStatics sets it to null.
	 */
	public static void clearStatics() {
		hasMessage = false;
		message = null;
		subtitle = null;
		cooldown = 0;
		blockInput = false;
	}
}
