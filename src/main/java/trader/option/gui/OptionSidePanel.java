package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;
import jclient.RowArrayList;
import jclient.popup.PopupMenuBuilder;

import jsecdef.SecDef;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionProvider;

import trader.common.tag.Tag;
import trader.option.OptionContext;

/**
 * The option chain of an option trader page: a line an expiry and strike, the call at its left and
 * the put at its right, the definitions the page's selectors let through. A double click on a call
 * or put quotes it in the page's quote table.
 */
class OptionSidePanel extends JPanel {
    private final OptionContext model;
    private final ChainModel chainModel = new ChainModel();
    private final ChainTable table = new ChainTable();
    private final PopupMenuBuilder popupHost = new PopupMenuBuilder();
    private final QuoteList quoteList = new QuoteList();
    /**
     * One listener serves both properties. Each change rebuilds the lines from the selected
     * definitions.
     */
    private final PropertyChangeListener chainListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setChain(model.getSelectedDefinitions());
        }
    };
    private Instrument2 underlying;

    OptionSidePanel(OptionContext model) {
        super(new BorderLayout());
        this.model = model;
        table.setName("Option Chain");
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int row = table.rowAtPoint(e.getPoint());
                    int column = table.columnAtPoint(e.getPoint());
                    if (row >= 0 && column >= 0) {
                        // By view column, the Call and Expiry columns (0 and 1) quote the call.
                        // Strike and Put quote the put.
                        quote(row, column < 2);
                    }
                }
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
        model.addPropertyChangeListener(OptionContext.CHAIN, chainListener);
        model.addPropertyChangeListener(OptionContext.SELECTION, chainListener);
        // The table is filled once now, because the listeners fire only on later changes.
        setChain(model.getSelectedDefinitions());
    }

    /** Quotes the call (or put) of the line in the page's quote table. */
    void quote(int row, boolean call) {
        // Nothing is quoted when the line lacks that side or when there is no primary page.
        SecDef def = chainModel.definition(table.convertRowIndexToModel(row), call);
        if (def != null && model.getPrimaryPage() != null) {
            model.getPrimaryPage().selectQuote(toContract(def));
        }
    }

    static Contract toContract(SecDef def) {
        // The exchange comes from the definition and the currency is always USD. The definition is
        // set on the contract.
        Contract contract = new Contract(def.getConid(), def.getSymbol(), def.getExchange(), "USD", "OPT", null);
        contract.setSecDef(def);
        return contract;
    }

    private void setChain(List<SecDef> definitions) {
        // The table's lines and the quote rows are both set from the same list.
        chainModel.setChain(definitions);
        quoteList.setChain(definitions);
    }

    PopupMenuBuilder getPopupHost() {
        return popupHost;
    }

    ChainTable getTable() {
        return table;
    }

    OptionSidePanel getContainer() {
        return this;
    }

    void applyBackground(Color color) {
        setBackground(color);
        table.setBackground(color);
    }

    /** the underlying whose chain is shown */
    void setUnderlying(Instrument2 instrument) {
        underlying = instrument;
    }

    Instrument2 getUnderlying() {
        return underlying;
    }

    /** Takes the settings again: the expiry lines are sorted as they say. */
    void updateConfig() {
        chainModel.fireTableDataChanged();
    }

    QuoteList getQuoteList() {
        return quoteList;
    }

    void dispose() {
        // Only the table's lines are emptied.
        chainModel.setChain(new ArrayList<SecDef>());
    }

    /** the lines of the chain */
    class ChainModel extends AbstractTableModel {
        private final String[] names = { "Call", "Expiry", "Strike", "Put" };
        private final List<SecDef[]> rows = new ArrayList<SecDef[]>();

        void setChain(List<SecDef> defs) {
            TreeMap<String, SecDef[]> byKey = new TreeMap<String, SecDef[]>();
            for (SecDef def : defs) {
                // The key is the expiry followed by the zero-padded strike, so 7.5
                // ("0000007.5000") sorts before 50 ("0000050.0000").
                String key = def.getExpiry() + String.format("%012.4f", Double.valueOf(def.getStrike()));
                SecDef[] row = byKey.get(key);
                if (row == null) {
                    // Slot 0 is the call and slot 1 the put. A side with no definition stays null.
                    row = new SecDef[2];
                    byKey.put(key, row);
                }
                // the right of a definition: '1' or 'C' a call, '0' or 'P' a put
                boolean call = def.getRight() == '1' || def.getRight() == 'C';
                // A later definition for the same side replaces the earlier one.
                row[call ? 0 : 1] = def;
            }
            rows.clear();
            rows.addAll(byKey.values());
            fireTableDataChanged();
        }

        SecDef definition(int row, boolean call) {
            return rows.get(row)[call ? 0 : 1];
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return names.length;
        }

        @Override
        public String getColumnName(int column) {
            // Each column name is shown through its Tag's text.
            return new Tag(names[column]).text();
        }

        public Object getValueAt(int row, int column) {
            SecDef[] line = rows.get(row);
            // Expiry and strike come from whichever side exists. A line is made only for a
            // definition, so at least one side is set.
            SecDef any = line[0] != null ? line[0] : line[1];
            switch (column) {
            case 0:
                return line[0] == null ? null : Integer.valueOf(line[0].getConid());
            case 1:
                return any.getExpiry();
            case 2:
                return jalrorio.OptionChainSet.formatStrike(any.getStrike());
            default:
                return line[1] == null ? null : Integer.valueOf(line[1].getConid());
            }
        }
    }

    /** The chain's table: its selected lines are records of the side clicked, call or put (the other where the line has none). */
    class ChainTable extends JTable implements SelectableTable {
        ChainTable() {
            super(chainModel);
        }

        /** A click on the other side of a selected line selects the line anew, so that linked windows take that side. */
        @Override
        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
            // On a plain click on a selected line, from the other side than the selected column,
            // the selection is cleared first so that reselecting is a new change.
            if (!toggle && !extend && isRowSelected(row) && (column < 2) != (getSelectedColumn() < 2)) {
                clearSelection();
            }
            super.changeSelection(row, column, toggle, extend);
        }

        public OrderRecord[] getSelections(SelectionProvider provider) {
            int[] selected = getSelectedRows();
            List<OrderRecord> records = new ArrayList<OrderRecord>();
            for (int row : selected) {
                int index = convertRowIndexToModel(row);
                // The side follows the selected column and is the same for every selected line.
                boolean call = getSelectedColumn() < 2;
                // When the line lacks the clicked side, the other side is used.
                SecDef def = chainModel.definition(index, call) != null ? chainModel.definition(index, call) : chainModel.definition(index, !call);
                records.add(new OrderRecord((Instrument2) toContract(def), null, provider));
            }
            return records.toArray(new OrderRecord[records.size()]);
        }
    }

    /** The chain's options as rows: a row an option, kept with the page's saved quotes. */
    class QuoteList {
        private final List<Row> rows = new ArrayList<Row>();
        private final Vector saved = new Vector();
        private boolean menuVisible = true;

        void setChain(List<SecDef> definitions) {
            rows.clear();
            for (SecDef def : definitions) {
                // There is one row per definition, calls and puts alike, rebuilt on every chain
                // change.
                rows.add(new Row(toContract(def)));
            }
        }

        /** Takes the quotes saved with the page. */
        void load(Vector data) {
            saved.clear();
            // The saved quotes are replaced, not added to.
            saved.addAll(data);
        }

        boolean contains(Instrument2 instrument) {
            for (Row row : rows) {
                // Chain rows match by contract id. Saved quotes match through Vector.contains,
                // which uses equals.
                if (row.getInstrument().getConid() == instrument.getConid()) {
                    return true;
                }
            }
            return saved.contains(instrument);
        }

        void collect(RowArrayList list) {
            list.addAll(rows);
        }

        void setMenuVisible(boolean visible) {
            menuVisible = visible;
            // A fresh menu is built each time the menu is made visible. When hidden, the table has
            // no popup at all.
            table.setComponentPopupMenu(visible ? popupHost.build() : null);
        }

        boolean isMenuVisible() {
            return menuVisible;
        }
    }
}
