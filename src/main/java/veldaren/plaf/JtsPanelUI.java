package veldaren.plaf;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * The shared style of the program's panels, applied by the delegates of panel-like containers.
 */
public class JtsPanelUI {

    /**
     * Gives a component that still carries the look and feel's font the current panel font, so
     * a font change of the theme reaches it on its next paint. A font set by the program stays.
     */
    public static void applyStyle(JComponent c) {
        Font font = c.getFont();
        Font panelFont = UIManager.getFont("Panel.font");
        // Only a null or UIResource font is replaced, and only when it differs, so no needless
        // font change is fired.
        if (panelFont != null && (font == null || font instanceof UIResource) && !panelFont.equals(font)) {
            c.setFont(panelFont);
        }
    }
}
