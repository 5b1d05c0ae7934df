package jutils;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A menu item with a check mark, for an action that switches something on or off.
 */
public class CheckMenuItem extends JCheckBoxMenuItem {
    public CheckMenuItem(Action action) {
        // Text, enabled state and selection come from the action.
        super(action);
    }
}
