package trader.common;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The borders of the settings panels: a titled frame around a group of controls, and a section
 * heading with a rule under it.
 */
public final class Borders {
    private Borders() {
    }

    public static Border createTitledBorder(String title) {
        // Delegates, so every titled frame shares LayoutUtil's look.
        return LayoutUtil.createTitledBorder(title);
    }

    /** the title over a line along the section's top, with a small gap to its controls */
    public static Border createSectionBorder(String title) {
        // A one-pixel grey rule along the top only, with 2-pixel vertical and 4-pixel horizontal
        // insets to the controls.
        return BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.GRAY), title),
                BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }
}
