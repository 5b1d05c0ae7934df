package veldaren;

/**
 * A combo box of items (accounts, scan types) shown by their own text, which is not edited.
 */
public class ItemComboBox extends BaseComboBox {
    public ItemComboBox() {
        setEditable(false);
    }

    /** Shows these items in place of the ones it had. */
    public void setItems(Object[] items) {
        setModel(new javax.swing.DefaultComboBoxModel(items));
        // The new model drops the old items and selects the first one, if there is any.
        initialize();
    }
}
