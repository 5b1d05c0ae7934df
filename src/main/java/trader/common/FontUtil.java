package trader.common;

import java.awt.Font;

/**
 * Font helpers for the labels shown between the values of a cell.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /**
     * The font of a label shown beside a value: the value's font, in plain style, so a bold or
     * italic price does not carry over to its separators. A null font stays null.
     */
    public static Font labelFont(Font valueFont) {
        // Keeps the family and size; only the style changes.
        return valueFont == null ? null : valueFont.deriveFont(Font.PLAIN);
    }
}
