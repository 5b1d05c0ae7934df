package veldaren;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The field a quantity is edited in, aligned right as the table shows quantities.
 */
public class QuantityEditor extends JTextField {
    /**
     * Right alignment keeps the digits in place when a cell switches from display to editing.
     */
    public QuantityEditor() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
