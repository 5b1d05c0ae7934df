package trader.common;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import veldaren.plaf.BorderStyle;

/**
 * Standard gaps and borders of the forms.
 */
public class LayoutUtil {
    public static final Dimension GAP = new Dimension(5, 5);

    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /**
     * Every style so far draws the standard titled border.
     */
    public static Border createStyledBorder(String title, BorderStyle style) {
        return createTitledBorder(title);
    }
}
