package feature.configure.order;

import javax.swing.JTextField;

import belvalio.OrderDefault;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * The offset of a ticker's limit price from the market, and for options the offset from the
 * model price. Without market data there is no market to be offset from, so the fields are off.
 */
public class PriceFieldsPanel extends FieldsPanel {
    private final JTextField primary = new JTextField(6);
    private final JTextField secondary = new JTextField(6);

    public JTextField getPrimaryField() {
        return primary;
    }

    public JTextField getSecondaryField() {
        return secondary;
    }

    public void load(OrderDefault od, boolean marketDataAvailable, boolean optionLike) {
        clearRows();
        primary.setText(od.getPriceOffset());
        primary.setEnabled(marketDataAvailable);
        addRow(new Tag("Price_Offset"), primary);
        // The secondary offset is loaded and stored even when its row is hidden, so a non-option
        // keeps its value.
        secondary.setText(od.getSecondaryOffset());
        secondary.setEnabled(marketDataAvailable);
        if (optionLike) {
            addRow(new Tag("Model_Price_Offset"), secondary);
        }
    }

    public void store(OrderDefault od) throws ScanException {
        // If either parse throws, neither offset is set and the order default keeps its old
        // values.
        OrderPanel.parseField(primary, od.getPriceOffset(), true, "Invalid_Price_Offset");
        OrderPanel.parseField(secondary, od.getSecondaryOffset(), false, "Invalid_Price_Offset");
        od.setPriceOffset(primary.getText());
        od.setSecondaryOffset(secondary.getText());
    }
}
