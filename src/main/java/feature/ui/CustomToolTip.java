package feature.ui;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * The tooltip of a component whose tips the user can switch off: the toggle holds that choice for
 * the components the tooltip serves.
 */
public class CustomToolTip extends JToolTip {
    private final Toggle toggle;
    private final JComponent[] components;

    public CustomToolTip(JComponent owner, Toggle toggle, JComponent[] components) {
        this.toggle = toggle;
        this.components = components;
        setComponent(owner);
    }

    /** Tips show while the toggle is on. */
    public boolean isShown() {
        // Read at each call, so switching the toggle takes effect with the next tip.
        return toggle.isSelected();
    }
}
