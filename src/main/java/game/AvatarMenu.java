/*
 * Screen for choosing one of three avatar slots. It is driven by parallel arrays indexed 0 to 2
 * (names, part ids, prices, descriptions, defaultIds) that are filled elsewhere; a null name marks
 * an empty slot. Keys 6 and 4 cycle the selection and a touch picks a column. A release over the
 * row starts a 5-step countdown that updateTimer runs down before calling chooseSlot. chooseSlot
 * sends the chosen name through NetClient, or goes back when the slot is empty. The layout is
 * computed once in the constructor from the screen size.
 */
package game;

import game.main.MainCanvas;

public final class AvatarMenu extends Screen implements ActionListener {

    /**
     * The single instance is created on first use by getInstance and dropped by clearStatics.
     */
    private static AvatarMenu instance;
    private int buttonWidth;
    private int buttonHeight;
    private int spacing;
    private int startX;
    private int startY;
    /**
     * Set to -1 when a release lands outside the row. Then no frame is highlighted and the
     * countdown chooses nothing.
     */
    public int selected;
    public int[] avatarHeadIds;
    public int[] avatarBodyIds;
    public int[] avatarLegIds;
    public int[] avatarFeetIds;
    public int[] prices;
    public String[] names;
    public String[] descriptions;
    public byte[] defaultIds;
    private Button startButton;
    /**
     * Counts down once per updateTimer call after a release over the row.
     */
    private int countdown;
    /**
     * Starts true and is only ever set to false, by leave, when some slot has a name.
     */
    public boolean allEmpty = true;
    /**
     * Holds the name of the most recently chosen slot, stored before it is sent.
     */
    public static String pendingName;

    static {
        Static.regClass(26);
        initStatics();
    }

    public static void initStatics() {
        pendingName = "";
    }

    public static AvatarMenu getInstance() {
        if (instance == null) {
            instance = new AvatarMenu();
        }
        return instance;
    }

    public AvatarMenu() {
        // The default frame is 48 by 85 pixels, narrowed to 32 on screens under 160 pixels wide.
        this.buttonWidth = 48;
        this.buttonHeight = 85;

        if (MainCanvas.width < 160) {
            this.buttonWidth = 32;
        }

        this.spacing = 7;
        // The shift applies to the whole difference, so this centres three frames without their
        // spacing and then moves 5 left. For example, width 176 gives (176 - 144) >> 1 = 16, so
        // startX is 11.
        this.startX = (MainCanvas.width - 3 * this.buttonWidth >> 1) - 5;
        this.startY = MainCanvas.centerY - (this.buttonHeight >> 1) + 10;

        // Large layout: 74 by 110 frames with spacing 25. On a 240-wide screen, startX is 9 - 20 =
        // -11. The branch below then changes spacing to 6 and startX to 3.
        if (MainCanvas.largeScreen && MainCanvas.width > 200) {
            this.buttonWidth = 74;
            this.spacing = 25;
            this.buttonHeight = 110;

            this.startX = (MainCanvas.width - 3 * this.buttonWidth >> 1) - 20;
            this.startY = MainCanvas.centerY - (this.buttonHeight >> 1);

            if (MainCanvas.width < 320) {
                this.spacing = 6;
                this.startX = (MainCanvas.width - 3 * this.buttonWidth >> 1) - 6;
            }
        }

        this.primaryButton = null;
        this.startButton = new Button(Strings.START, this, 1000, null);

        // The secondary button has an empty label but the same action id, 1000, as start.
        this.secondaryButton = new Button("", this, 1000, null);

        this.leaveButton = new Button(Strings.LEAVE, this, 1001, null);

        this.primaryButton = this.startButton;

        // On large screens neither start nor secondary button is kept, so a slot is chosen by
        // touch and the leave button remains.
        if (MainCanvas.largeScreen) {
            this.secondaryButton = null;
            this.primaryButton = null;
        }

        // On screens at least 320 wide, the leave button moves right of centre, 26 pixels above
        // the bottom.
        if (MainCanvas.largeScreen && MainCanvas.width >= 320) {
            this.leaveButton.x = MainCanvas.width / 2 + 88;
            this.leaveButton.y = MainCanvas.height - 26;
        }
    }

    /**
     * Sends the selected slot's name and shows a status toast, or goes back through Navigator when
     * that slot has no name. Callers must ensure selected is 0 to 2.
     */
    private void chooseSlot() {
        if (this.names[this.selected] != null) {

            pendingName = this.names[this.selected];
            NetClient.getInstance().send(this.names[this.selected]);
            MainCanvas.showToast(Strings.STATUS);
            MainCanvas.redraw = true;
        } else {
            Navigator.getInstance().goBack();
        }
    }

    public final void handleInput() {
        super.handleInput();
        // Key 6 moves right and key 4 moves left, both wrapping around the three slots.
        if (MainCanvas.pressed[6]) {
            ++this.selected;

            if (this.selected >= 3) {
                this.selected = 0;
            }

        }

        if (MainCanvas.pressed[4]) {
            --this.selected;

            if (this.selected < 0) {
                this.selected = 2;
            }

        }

        // Touch selection applies when MainCanvas.isPointerIn holds for a rectangle spanning three
        // frame-plus-spacing widths.
        if (MainCanvas.touched
                && MainCanvas.isPointerIn(
                        this.startX,
                        this.startY,
                        3 * (this.buttonWidth + this.spacing),
                        this.buttonHeight)) {
            int n;

            // The column is the pointer offset divided by the frame pitch, clamped to 0 to 2. For
            // example, with startX 11, width 48 and spacing 7, pointerX 80 gives 69 / 55 = 1.
            if ((n = (MainCanvas.pointerX - this.startX)
                    / (this.buttonWidth + this.spacing)) > 2) {
                n = 2;
            }

            if (n < 0) {
                n = 0;
            }

            this.selected = n;
        }

        // A release over the row arms a 5-step countdown. Any other release clears the selection.
        if (MainCanvas.released) {
            if (MainCanvas.isPointerIn(this.startX, this.startY,
                    3 * (this.buttonWidth + this.spacing), this.buttonHeight)) {
                this.countdown = 5;
            } else {
                this.selected = -1;
            }
        }

        // Held and pressed flags are cleared after every input pass.
        MainCanvas.clearHeld();

        MainCanvas.clearPressed();
    }

    public final void updateTimer() {
        // idleTicks wraps back to 100 after passing width * 3 + 100; for a 240-wide screen that
        // limit is 820.
        if (++GameState.idleTicks > MainCanvas.width * 3 + 100) {
            GameState.idleTicks = 100;
        }

        if (this.countdown > 0) {
            --this.countdown;

            // The slot is chosen only if one is still selected when the countdown reaches zero.
            if (this.countdown == 0 && this.selected >= 0) {
                this.chooseSlot();
            }

        }
    }

    public final void leave() {
        Session.reset();

        System.gc();

        super.leave();

        // Scans names and stops at the first non-null one. If every slot is empty, navigation goes
        // back.
        for (int i = 0; i < this.names.length; i++) {
            if (this.names[i] != null) {
                this.allEmpty = false;
                break;
            }
        }

        if (this.allEmpty) {
            Navigator.getInstance().goBack();
        }
    }

    public final void render(Graphics g) {
        MainCanvas.render(g);
        ItemSprite headSprite;

        // The first pass draws all three frames, highlighting the selected one, and puts a border
        // on each.
        int num = 0;
        for (num = 0; num < 3; num++) {
            if (this.selected == num) {
                Panels.drawSelected(this.startX
                        + num * (this.buttonWidth + this.spacing), this.startY,
                        this.buttonWidth, this.buttonHeight, g);
            } else {
                Panels.drawIdle(
                        this.startX + num * (this.buttonWidth + this.spacing),
                        this.startY, this.buttonWidth, this.buttonHeight, g);
            }

            Panels.drawBorder(
                    this.startX + num * (this.buttonWidth + this.spacing),
                    this.startY, this.buttonWidth, this.buttonHeight, g);
        }

        // The second pass draws avatars and text only for slots that have a name.
        for (num = 0; num < 3; num++) {

            if (this.names[num] != null) {

                headSprite = GameState.itemSprites[this.avatarHeadIds[num]];
                ItemSprite bodySprite = GameState.itemSprites[this.avatarBodyIds[num]];
                ItemSprite legSprite = GameState.itemSprites[this.avatarLegIds[num]];
                ItemSprite feetSprite = GameState.itemSprites[this.avatarFeetIds[num]];

                // The head sprite is replaced by the sprite for defaultIds[num] when it has fewer
                // than 8 parts, or when any part is null or not yet ready in Drawing.
                if (headSprite.parts == null || headSprite.parts.length < 8) {
                    headSprite = ItemDatabase.getSprite(this.defaultIds[num]);
                } else {
                    for (int part = 0; part < headSprite.parts.length; ++part) {
                        if (headSprite.parts[part] == null
                                || !Drawing.isReady(headSprite.parts[part].iconId)) {
                            headSprite = ItemDatabase.getSprite(this.defaultIds[num]);

                            break;
                        }
                    }
                }

                int baseY;
                // centerX is the horizontal middle of this slot's frame.
                int centerX = this.startX + num
                        * (this.buttonWidth + this.spacing) + this.buttonWidth
                        / 2;

                // On small screens the figure sits 16 pixels below the frame's middle. Parts are
                // drawn from the feet, head, body and leg ids, in that order, so later parts
                // overlap earlier ones. Each uses slotOffsets[0][k]: entry 0 picks the part index,
                // entry 1 is added to x, and entry 2 is subtracted from y, plus the part's own
                // offset.
                if (!MainCanvas.largeScreen) {
                    baseY = this.startY + this.buttonHeight / 2 + 16;

                    Drawing.draw(
                            g,
                            feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][3][1]
                                    + feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][3][2]
                                    + feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][0][1]
                                    + headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][0][2]
                                    + headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][1][1]
                                    + bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][1][2]
                                    + bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][2][1]
                                    + legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][2][2]
                                    + legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].y,
                            0, 0);

                    // Small screens show name, price and description only for the selected slot,
                    // centred above the whole row at fixed heights.
                    if (this.selected == num) {
                        FontSet.large
                                .draw(g,
                                        Strings.LABELS[0] + ": " + this.names[num],
                                        MainCanvas.centerX, this.startY - 45, Graphics.HCENTER);

                        FontSet.medium
                                .draw(g,
                                        Strings.LABELS[1] + ": " + this.prices[num],
                                        MainCanvas.centerX,
                                        this.startY - 28,
                                        Graphics.HCENTER,
                                        FontSet.textColor);

                        FontSet.medium.draw(g, this.descriptions[num],
                                MainCanvas.centerX, this.startY - 16, Graphics.HCENTER,
                                FontSet.textColor);
                    }

                } else {
                    // On large screens the figure sits 5 pixels above the frame's middle, drawn
                    // with the same part order and offsets as the small layout.
                    baseY = this.startY + this.buttonHeight / 2 - 5;

                    Drawing.draw(
                            g,
                            feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][3][1]
                                    + feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][3][2]
                                    + feetSprite.parts[ItemDatabase.slotOffsets[0][3][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][0][1]
                                    + headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][0][2]
                                    + headSprite.parts[ItemDatabase.slotOffsets[0][0][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][1][1]
                                    + bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][1][2]
                                    + bodySprite.parts[ItemDatabase.slotOffsets[0][1][0]].y,
                            0, 0);

                    Drawing.draw(
                            g,
                            legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].iconId,
                            centerX
                                    + ItemDatabase.slotOffsets[0][2][1]
                                    + legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].x,
                            baseY
                                    - ItemDatabase.slotOffsets[0][2][2]
                                    + legSprite.parts[ItemDatabase.slotOffsets[0][2][0]].y,
                            0, 0);

                    // Large screens label every slot beneath its own frame. The description is
                    // added only when the screen is wider than 200.
                    FontSet.large.draw(g, this.names[num], centerX, this.startY
                            + this.buttonHeight / 2 + 5, Graphics.HCENTER);

                    FontSet.medium.draw(g,
                            Strings.LABELS[1] + ": " + this.prices[num], centerX, this.startY
                                    + this.buttonHeight / 2 + 22, Graphics.HCENTER);

                    if (MainCanvas.width > 200) {
                        FontSet.medium.draw(g, this.descriptions[num], centerX,
                                this.startY + this.buttonHeight / 2 + 34, Graphics.HCENTER);
                    }
                }
            }
        }

        // The base screen renders last, so its buttons draw over the slot frames.
        super.render(g);
    }

    public final void onAction(int actionId, Object source) {
        switch (actionId) {
        // Action 1000 comes from both the start and secondary buttons. Like the countdown, it
        // chooses only while a slot is selected: a release outside the row leaves none.
        case 1000:
            if (this.selected >= 0) {
                this.chooseSlot();
            }

            return;
        // Action 1001, from the leave button, closes the overlay and recomputes the canvas layout.
        case 1001:
            Overlay.getInstance().close();

            MainCanvas.instance.updateLayout();

            return;
        }
    }

    /**
     * Drops the instance and pendingName. getInstance builds a new menu, but pendingName stays
     * null until a slot is chosen or initStatics runs.
     */
    public static void clearStatics() {
        instance = null;
        pendingName = null;
    }
}
