package portfolio.view;

import javax.swing.JComboBox;

/**
 * A combo box of portfolio views.
 */
class ViewComboBox extends JComboBox {
    public Object selectedValue() {
        // Null when nothing is selected.
        return getSelectedItem();
    }

    public Object itemAt(int index) {
        return getItemAt(index);
    }
}
