package trader.common;

import java.awt.Font;

import veldaren.FontDefaults;

/**
 * Font helpers for views that size their text from the client's font.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /** The same font, the given number of points larger (or smaller when negative). */
    public static Font resize(Font font, int delta) {
        return font.deriveFont((float) (font.getSize() + delta));
    }

    /** The application's default font, for views shown before a client exists. */
    public static Font getStandardFont() {
        return FontDefaults.DEFAULT_FONT;
    }
}
