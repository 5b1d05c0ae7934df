/*
 * Edits the exchange that a ticker's orders are routed to, in one text field: load fills it from
 * an order default and shows it as a row, and store writes it back trimmed and upper-cased.
 */
package feature.configure.data_holders;

import javax.swing.JTextField;

import belvalio.OrderDefault;

import feature.configure.order.FieldsPanel;

import trader.common.tag.Tag;

/** The settings every ticker's orders share: the exchange they are routed to. */
public class DataHolderPanel extends FieldsPanel {
    private final JTextField destination = new JTextField(10);

    public void load(OrderDefault od) {
        // Clearing first keeps repeated loads from stacking a second destination row.
        clearRows();
        destination.setText(od.getDestination());
        addRow(new Tag("Destination"), destination);
    }

    public void store(OrderDefault od) {
        od.setDestination(destination.getText().trim().toUpperCase());
    }
}
