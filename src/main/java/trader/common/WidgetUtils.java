package trader.common;

import javax.swing.JComponent;

/**
 * Helpers for toolbar widgets that belong together.
 */
public class WidgetUtils {

    /**
     * The second widget follows the first: it takes the first's font and background, so a trailing
     * widget such as an expander looks like the one it stands beside.
     */
    public static void link(JComponent first, JComponent second) {
        second.setFont(first.getFont());
        second.setBackground(first.getBackground());
        // Opacity is copied too, so the copied background is painted only when the first widget
        // paints its own.
        second.setOpaque(first.isOpaque());
    }
}
