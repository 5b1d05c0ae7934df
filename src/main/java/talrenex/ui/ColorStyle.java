package talrenex.ui;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Label look whose text colour is the style's colour for the component.
 */
public abstract class ColorStyle extends LabelPainter {

    protected ColorStyle() {
        // false makes this a painter for unselected items, so disabled labels keep the standard
        // disabled look.
        super(false);
    }

    /** The style's colour for the component */
    protected abstract Color colorFor(JComponent component);

    @Override
    protected Color foregroundFor(JComponent component) {
        return colorFor(component);
    }
}
