/*
 * Loads the part sprites into GameState.itemSprites from sprites.txt in the resources, and holds
 * the table that places each body slot's part. Its one instance also stands for the player: state,
 * position and height.
 */
package game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;

public final class ItemDatabase {
    private static ItemDatabase instance;
    /**
     * For each pose and body slot (head, body, legs, feet): the part index, the x offset, and the
     * height above the feet.
     */
    public static int[][][] slotOffsets = {{{0, 0, 42}, {0, 0, 32}, {0, 0, 16}, {0, 0, 4}}};
    public int state;
    public int x;
    public int y;
    public int height;

    public static ItemDatabase getInstance() {
        if (instance == null) {
            instance = new ItemDatabase();
        }
        return instance;
    }

    /**
     * Line n of sprites.txt, not counting comments, holds the parts of part id n, each as icon id,
     * x and y.
     */
    private ItemDatabase() {
        ArrayList<ItemSprite> sprites = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ItemDatabase.class.getResourceAsStream("/sprites.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.trim().split("\\s+");
                ItemSprite sprite = new ItemSprite();
                sprite.parts = new Sprite[fields.length / 3];
                for (int i = 0; i < sprite.parts.length; i++) {
                    sprite.parts[i] = new Sprite();
                    sprite.parts[i].iconId = Integer.parseInt(fields[3 * i]);
                    sprite.parts[i].x = Integer.parseInt(fields[3 * i + 1]);
                    sprite.parts[i].y = Integer.parseInt(fields[3 * i + 2]);
                }
                sprites.add(sprite);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        GameState.itemSprites = sprites.toArray(new ItemSprite[0]);
    }

    /**
     * The sprite of a default part id.
     */
    public static ItemSprite getSprite(byte id) {
        return GameState.itemSprites[id];
    }
}
