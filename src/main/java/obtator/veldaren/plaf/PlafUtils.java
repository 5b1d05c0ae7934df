package obtator.veldaren.plaf;

import java.awt.Graphics;

/**
 * Painting helpers of the look and feel.
 */
public final class PlafUtils {

    private PlafUtils() {
    }

    /** fills the rectangle with the graphics' current color or paint; an empty one paints nothing */
    public static void fillArea(Graphics g, int x, int y, int width, int height) {
        // A negative width or height is skipped too, as is zero.
        if (width > 0 && height > 0) {
            g.fillRect(x, y, width, height);
        }
    }
}
