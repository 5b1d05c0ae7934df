package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JSeparator;

/**
 * A menu of a page's own menu bar. Items and separators are added as they come; finish drops the
 * separators that would stand first, last or twice in a row, and hides a menu left empty.
 */
public class BladeMenu extends JMenu {
    public BladeMenu(String text) {
        super(text);
    }

    /** Tidies the menu once its items are added. */
    public void finish() {
        // Starting as true drops leading separators; the same flag drops the second of two in a
        // row.
        boolean previousSeparator = true;
        for (int i = 0; i < getMenuComponentCount(); i++) {
            Component c = getMenuComponent(i);
            boolean separator = c instanceof JSeparator;
            if (separator && previousSeparator) {
                // The index steps back so the component that moved into this slot is checked too.
                remove(i--);
                continue;
            }
            previousSeparator = separator;
        }
        int last = getMenuComponentCount() - 1;
        if (last >= 0 && getMenuComponent(last) instanceof JSeparator) {
            remove(last);
        }
        // The menu is hidden, not disabled, when empty.
        setVisible(getMenuComponentCount() > 0);
    }
}
