package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import veldaren.plaf.ColorTheme;

/**
 * Gives a header panel its separator line and inner padding.
 */
public class PanelDecorator {

    public static void install(JPanel panel) {
        // This replaces any border the panel had: a one-pixel line at the bottom only, and inside
        // it 2 pixels above and below and 4 at each side.
        panel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, ColorTheme.getInstance().getBorderColor()),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
    }
}
