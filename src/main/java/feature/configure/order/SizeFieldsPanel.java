/*
 * Loads the maximum order size text into one labelled row and stores it back after parseField has
 * checked it.
 */
package feature.configure.order;

import javax.swing.JTextField;

import belvalio.OrderDefault;

import trader.common.ScanException;
import trader.common.tag.Tag;

/** The largest size one of a ticker's orders may have. */
public class SizeFieldsPanel extends FieldsPanel {
    private final JTextField maxSize = new JTextField(8);

    public void load(OrderDefault od, boolean share, boolean optionLike) {
        clearRows();
        maxSize.setText(od.getMaxSize());
        // The option check comes first, so an option-like contract is labelled in contracts even
        // when share is also true.
        addRow(new Tag(optionLike ? "Max_Contracts" : share ? "Max_Shares" : "Max_Size"), maxSize);
    }

    public void store(OrderDefault od) throws ScanException {
        Number size = OrderPanel.parseField(maxSize, od.getMaxSize(), true, trader.common.tag.DefaultLocationTag.INVALID_SIZE.key());
        // When parseField returns INVALID_NUMBER, an empty size is stored instead of the typed
        // text.
        od.setMaxSize(size == OrderPanel.INVALID_NUMBER ? "" : maxSize.getText());
    }
}
