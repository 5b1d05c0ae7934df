package jutils;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * A check box for an action that switches something on or off.
 */
public class CheckBox extends JCheckBox {
    public CheckBox(Action action) {
        // Text, enabled state and selection come from the action.
        super(action);
    }
}
