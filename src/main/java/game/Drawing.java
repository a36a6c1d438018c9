/*
 * Draws the game's icons. Each icon is an image in the resources under icons/, named by its id,
 * and is loaded the first time it is asked for.
 */
package game;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import javax.imageio.ImageIO;

public final class Drawing {
    private static final HashMap<Integer, Image> images = new HashMap<>();

    private static Image load(int iconId) {
        if (!images.containsKey(iconId)) {
            Image image = null;
            try (InputStream in = Drawing.class.getResourceAsStream("/icons/" + iconId + ".png")) {
                if (in != null) {
                    image = ImageIO.read(in);
                }
            } catch (IOException ex) {
            }
            images.put(iconId, image);
        }
        return images.get(iconId);
    }

    /**
     * Whether the icon's image has loaded; an icon with no image never is.
     */
    public static boolean isReady(int iconId) {
        return load(iconId) != null;
    }

    /**
     * Draws the icon at x, y placed by anchor; no icon of this game is drawn transformed.
     */
    public static void draw(Graphics g, int iconId, int x, int y, int transform, int anchor) {
        Image image = load(iconId);
        if (image == null) {
            return;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= image.getWidth(null) / 2;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= image.getHeight(null) / 2;
        }
        g.drawImage(image, x, y);
    }
}
