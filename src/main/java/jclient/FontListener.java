package jclient;

import java.awt.Font;

/**
 * Told when the user changes the program's font.
 */
public interface FontListener {
    /**
     * Gets the new base font and the small font together, in one call.
     */
    void onFontChanged(Font baseFont, Font smallFont);
}
