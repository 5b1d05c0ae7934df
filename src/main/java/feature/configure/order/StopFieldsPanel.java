package feature.configure.order;

import javax.swing.JTextField;

import belvalio.OrderDefault;

import trader.common.ScanException;
import trader.common.tag.Tag;

/** How far a stop order's stop price lies from its limit price; options are not stopped. */
public class StopFieldsPanel extends FieldsPanel {
    private final JTextField stopOffset = new JTextField(6);

    public void load(OrderDefault od, boolean optionLike) {
        clearRows();
        stopOffset.setText(od.getStopOffset());
        // Loaded even for options, whose row is hidden, so store keeps or clears it by the same
        // rule.
        if (!optionLike) {
            addRow(new Tag("Stop_Offset"), stopOffset);
        }
    }

    public void store(OrderDefault od) throws ScanException {
        Number offset = OrderPanel.parseField(stopOffset, od.getStopOffset(), false, "Invalid_Stop_Offset");
        // Compared by identity with INVALID_NUMBER; only that object stores an empty offset.
        od.setStopOffset(offset == OrderPanel.INVALID_NUMBER ? "" : stopOffset.getText());
    }
}
