package trader.common;

import java.awt.Color;
import java.awt.Component;

/**
 * Colours worked out from a component's own, so that they suit whatever theme it is drawn in.
 */
public class UiColors {
    /** the text colour of a disabled item: half way from the component's text to its background */
    public static Color getDisabledForeground(Component c) {
        Color fg = c.getForeground();
        Color bg = c.getBackground();
        // When either colour is missing, gray is used instead.
        if (fg == null || bg == null) {
            return Color.GRAY;
        }
        // Each channel is the average of text and background, rounded down. For example, black on
        // white gives (127,127,127).
        return new Color((fg.getRed() + bg.getRed()) / 2, (fg.getGreen() + bg.getGreen()) / 2,
                (fg.getBlue() + bg.getBlue()) / 2);
    }
}
