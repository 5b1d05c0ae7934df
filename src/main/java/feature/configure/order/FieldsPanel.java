package feature.configure.order;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.tag.Tag;
import trader.order.entry.RowPanel;

/**
 * A section's fields on the ticker and order settings page, a labelled row each; a load shows the
 * rows that apply to the order default anew.
 */
public abstract class FieldsPanel extends JPanel {
    private final RowPanel rows = new RowPanel(true);
    private int rowCount;

    protected FieldsPanel() {
        super(new BorderLayout());
        add(rows, BorderLayout.CENTER);
    }

    /** Empties the panel before a load shows its rows again. */
    protected void clearRows() {
        rows.removeAll();
        // The count restarts with the rows, so visibleFieldCount covers only the last load. The
        // section regulators hide a section whose count is 0.
        rowCount = 0;
    }

    protected void addRow(Tag tag, JComponent field) {
        rows.addRow(tag, field);
        rowCount++;
    }

    /** the rows the last load showed */
    public int visibleFieldCount() {
        return rowCount;
    }
}
