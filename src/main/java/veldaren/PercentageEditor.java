package veldaren;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The field a percentage is edited in, aligned right as the table shows numbers.
 */
public class PercentageEditor extends JTextField {
    public PercentageEditor() {
        // Only the alignment is set; the typed text is not checked or converted here.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
