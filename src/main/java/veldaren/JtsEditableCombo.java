package veldaren;

import javax.swing.JComboBox;

/**
 * A combo box whose value may also be typed.
 */
public class JtsEditableCombo extends JComboBox {

    public JtsEditableCombo() {
        // When editable, the combo shows a text field, and the typed text becomes the selected
        // item.
        setEditable(true);
    }
}
