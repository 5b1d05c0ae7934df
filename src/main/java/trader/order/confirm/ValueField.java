package trader.order.confirm;

import javax.swing.JTextField;

/**
 * A field that shows a value the window works out; the user reads it but does not type into it.
 */
public class ValueField extends JTextField {
    public ValueField(int columns) {
        super(columns);
        // Not editable but still focusable and selectable, so the value can be copied.
        setEditable(false);
        // Numbers line up on the right.
        setHorizontalAlignment(RIGHT);
    }
}
