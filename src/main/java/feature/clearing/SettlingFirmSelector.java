package feature.clearing;

import javax.swing.JComboBox;

import jcolumn.SettlingFirmColumn;

/**
 * The combo an order's settling firm is picked from: the firms the orders of the column are
 * settled through, the firm of the order being edited first. Editable, it also takes a firm typed
 * in.
 */
public class SettlingFirmSelector extends JComboBox {
    private final SettlingFirmColumn column;

    public SettlingFirmSelector(SettlingFirmColumn column, boolean editable) {
        this.column = column;
        setEditable(editable);
    }

    /** Lists the known firms and selects the order's. */
    public void showFirm(String firm) {
        removeAllItems();
        if (firm != null) {
            addItem(firm);
        }
        for (String known : column.getFirms()) {
            // Skips the order's firm so it isn't listed twice. The column's firms must be
            // non-null.
            if (!known.equals(firm)) {
                addItem(known);
            }
        }
        // With a null firm nothing is added for it, and the selection is set to null.
        setSelectedItem(firm);
    }
}
