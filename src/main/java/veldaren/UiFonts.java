package veldaren;

import java.awt.Font;

import javax.swing.UIManager;

import jclient.ClientContext;

/**
 * The fonts of the program's controls.
 */
public class UiFonts {

    /** The program's font, or the look and feel's label font before the program has started. */
    public static Font baseFont() {
        // Before the context exists the label font is used, so controls built early still get a
        // font.
        return ClientContext.isAvailable() ? ClientContext.getInstance().getFont() : UIManager.getFont("Label.font");
    }
}
