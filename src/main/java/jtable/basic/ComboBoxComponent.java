package jtable.basic;

import javax.swing.JComboBox;

/**
 * The combo box a combo cell renderer paints with; it never takes focus.
 */
class ComboBoxComponent extends JComboBox {
    ComboBoxComponent() {
        setFocusable(false);
        // Opaque, so its background fills the cell it is painted into.
        setOpaque(true);
    }
}
