package trader.option.combo;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;

import trader.common.tag.Tag;
import trader.option.OptionContext;

/**
 * The combination tab of an option trader page: the legs chosen (an option selected on the page
 * becomes a leg of ratio one) over the underlying they are built on.
 */
public class OptionComboPanel extends JPanel {
    private final OptionContext model;
    private final Legs legs = new Legs("Leg");
    private final Legs underlying = new Legs("Underlying");
    private final JTable legTable = new JTable(legs);
    private final JTable underlyingTable = new JTable(underlying);

    public OptionComboPanel(OptionContext model) {
        // Two equal rows: the legs on top, the underlying below.
        super(new GridLayout(2, 1));
        this.model = model;
        add(new JScrollPane(legTable));
        add(new JScrollPane(underlyingTable));
    }

    public OptionContext getModel() {
        return model;
    }

    public void setUnderlying(Instrument2 instrument) {
        // After this the underlying table always holds exactly one row.
        underlying.contracts.clear();
        underlying.contracts.add(instrument);
        underlying.fireTableDataChanged();
        // The legs are cleared because they belong to the previous underlying.
        legs.contracts.clear();
        legs.fireTableDataChanged();
    }

    /** The option becomes a leg, unless it is one. */
    public void selectInstrument(Instrument2 instrument) {
        // contains() compares by equals, so an option equal to an existing leg is not added twice.
        if (!legs.contracts.contains(instrument)) {
            legs.contracts.add(instrument);
            // An event fires only when a row was really added.
            legs.fireTableDataChanged();
        }
    }

    public JTable getFirstTable() {
        return legTable;
    }

    public JTable getSecondTable() {
        return underlyingTable;
    }

    public void dispose() {
        legs.contracts.clear();
        underlying.contracts.clear();
    }

    /** contracts a row each: symbol, description (an option's expiry, strike and right) and ratio */
    static class Legs extends AbstractTableModel {
        private final String[] names;
        private final List<Instrument2> contracts = new ArrayList<Instrument2>();

        Legs(String first) {
            // The first column's title tells the two tables apart: "Leg" or "Underlying".
            names = new String[] { first, "Description", "Ratio" };
        }

        public int getRowCount() {
            return contracts.size();
        }

        public int getColumnCount() {
            return names.length;
        }

        @Override
        public String getColumnName(int column) {
            // The title goes through Tag on each call, so it follows the tag's current text.
            return new Tag(names[column]).text();
        }

        public Object getValueAt(int row, int column) {
            Instrument2 contract = contracts.get(row);
            // Column 0 is the symbol, 1 the description; every other column is the ratio.
            switch (column) {
            case 0:
                return contract.getSymbol();
            case 1:
                return contract.getDescription();
            default:
                // Every row, the underlying's included, has a ratio of one.
                return Integer.valueOf(1);
            }
        }
    }
}
