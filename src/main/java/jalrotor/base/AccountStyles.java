package jalrotor.base;

import java.awt.Color;
import java.awt.Font;

/**
 * Colors and fonts of the account window's summary sections.
 */
public class AccountStyles {
    /** The line around each section */
    public static final Color borderColor = Color.GRAY;

    /**
     * Has only static members, so it is never instantiated.
     */
    private AccountStyles() {
    }

    /** The bold face of the font */
    public static Font boldFont(Font font) {
        // Keeps the font's family and size and changes only the style to bold.
        return font.deriveFont(Font.BOLD);
    }
}
