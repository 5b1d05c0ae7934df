package veldaren;

import java.awt.Insets;

/**
 * A button margin set on purpose; the toolbar border keeps it, where any other margin gives way
 * to the border's own thin insets.
 */
public class ButtonMarginInsets extends Insets {

    /**
     * The values are as given; only the type marks the margin as set on purpose.
     */
    public ButtonMarginInsets(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }
}
