package veldaren;

/**
 * A combo box of items (accounts, scan types) shown by their own text, which is not edited.
 */
public class ItemComboBox extends BaseComboBox {
    public ItemComboBox() {
        setEditable(false);
    }
}
