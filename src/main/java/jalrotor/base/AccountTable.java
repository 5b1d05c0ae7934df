package jalrotor.base;

import jalrotor.AccountTagValue;
import jalrotor.AccountValue;
import jalrotor.defaults.AccountSpec;

import java.awt.FontMetrics;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

import trader.cm.AccountCache;
import trader.cm.AccountValueStore;
import trader.cm.AccountValueListener;

/**
 * Table of an account summary section. Its rows come from the account values of the selected
 * account (or the primary one) that the row handler takes; it reloads when one of them changes.
 */
public class AccountTable extends JTable implements AccountTableModel, AccountValueListener {
    /** No option set */
    protected static final int defaultOptions = 0;
    /**
     * Indexed by column: 0 is the label column, then kinds 1 to 4, matching RowHandler's five-slot
     * rows.
     */
    private static final String[] COLUMN_KEYS = {"", "Total", "Securities", "Commodities", "Futures"};

    private final IContentProvider contentProvider;
    private final String title;
    private final RowHandler rowHandler;
    private final int options;
    private final RowsModel rowsModel = new RowsModel();
    /**
     * Null until set; the table then shows the subscribed account's values.
     */
    private AccountSpec accountSpec;

    public AccountTable(IContentProvider contentProvider, String title, RowHandler rowHandler, int options) {
        this.contentProvider = contentProvider;
        this.title = title;
        this.rowHandler = rowHandler;
        this.options = options;
        setName(title);
        setModel(rowsModel);
        setTableHeader(null);
        setShowGrid(false);
        // each value as it comes, of any account: the shared cache tells its key subscribers of the primary account's only
        AccountCache.INSTANCE.addListener(new jalrotor.NoOpAccountListener() {
            public void onPositions(AccountTagValue[] values) {
                // Only the batch's first value is looked at. A match reloads the whole table
                // later, on the event thread.
                if (rowHandler.accepts(values[0]))
                    valueChanged(values[0].getFirstKey());
            }
        });
        // Fills the rows now from what the cache already holds; later changes arrive through the
        // listener.
        load();
    }

    /** The saved content of the window holding the table */
    public AbstractContent getContent() {
        return contentProvider == null ? null : contentProvider.getContent();
    }

    public String getTitle() {
        return title;
    }

    public RowHandler getRowHandler() {
        return rowHandler;
    }

    /** Which of the section's rows are shown */
    public RowVisibility getVisibility() {
        return rowHandler.getVisibility();
    }

    public int getOptions() {
        return options;
    }

    public void setAccountSpec(AccountSpec spec) {
        this.accountSpec = spec;
        // The rows are rebuilt at once for the new account; null falls back to the subscribed
        // account.
        load();
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void update(AccountTagValue entry) {
        // A value the handler does not take leaves the rows untouched and fires no event.
        if (rowHandler.accepts(entry)) {
            rowHandler.processEntry(entry);
            rowsModel.changed();
        }
    }

    public void clear() {
        rowHandler.clear();
        rowsModel.changed();
    }

    public void load() {
        // Rows are dropped first, so keys missing from the new account's values do not linger.
        rowHandler.clear();
        AccountValueStore values = accountSpec == null ? null : AccountCache.INSTANCE.accountValuesFor(accountSpec.account());
        // A group's values: its members' summed
        if (values == null && accountSpec != null && accountSpec.isGroup())
            values = totals(accountSpec, jclient.ClientContext.getInstance().baseAccounts(accountSpec.account()));
        // The values of the subscribed account, when none were kept for the spec's account
        if (values == null)
            values = AccountCache.INSTANCE.getAccountValues();
        if (values != null) {
            for (Iterator ii = values.values().iterator(); ii.hasNext(); ) {
                AccountTagValue entry = (AccountTagValue) ii.next();
                if (rowHandler.accepts(entry))
                    rowHandler.processEntry(entry);
            }
        }
        rowsModel.changed();
    }

    /** The values of the accounts under the spec: the amounts of a key in a currency summed, any other value the first one's */
    private static AccountValueStore totals(AccountSpec spec, List<String> accounts) {
        AccountValueStore totals = new AccountValueStore();
        for (String account : accounts) {
            AccountValueStore values = AccountCache.INSTANCE.accountValuesFor(account);
            // An account with no values kept adds nothing to the totals.
            for (Object each : values == null ? List.of() : values.values()) {
                AccountValue value = (AccountValue) each;
                AccountValue total = new AccountValue(spec, value.key(), value.currency(), value.value(), value.stamp());
                // A value already totalled for the same entry is summed with this one. The sum is
                // formatted with two decimals in the ROOT locale, so the separator is always a
                // dot; e.g. "1200.5" and "300.25" give "1500.75".
                AccountValue known = totals.find(total);
                if (known != null) {
                    try {
                        total.setValue(String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(known.value()) + Double.parseDouble(value.value())));
                    } catch (NumberFormatException | NullPointerException e) {
                        // A value that is not a number, or is null, keeps the total so far
                        // unchanged.
                        total = known;
                    }
                }
                totals.add(total);
            }
        }
        return totals;
    }

    public void recalculate() {
        FontMetrics metrics = getFontMetrics(getFont());
        // Two pixels over the font's line height leave a gap between rows; e.g. a font height of
        // 15 gives rows 17 pixels high.
        setRowHeight(metrics.getHeight() + 2);
        rowsModel.changed();
    }

    public void valueChanged(String key) {
        // Always deferred to the event thread, since values arrive from the cache. Each change
        // queues its own full reload.
        SwingUtilities.invokeLater(this::load);
    }

    /** The handler's rows: the label column, then one column a kind of value seen. */
    private class RowsModel extends AbstractTableModel {
        /**
         * Starts at 2 (the label plus the whole-account kind), matching the handler's initial kind
         * count of 1.
         */
        private int columns = 2;

        void changed() {
            int wanted = rowHandler.getKindCount() + 1;
            if (wanted != columns) {
                columns = wanted;
                // Only a change in column count needs a structure event, which rebuilds the column
                // model; a data event keeps the columns as they are.
                fireTableStructureChanged();
            } else {
                fireTableDataChanged();
            }
        }

        public int getRowCount() {
            return rowHandler.getRows().size();
        }

        public int getColumnCount() {
            return columns;
        }

        public String getColumnName(int column) {
            return column == 0 ? "" : Language.get(COLUMN_KEYS[column]);
        }

        public Object getValueAt(int row, int column) {
            List rows = rowHandler.getRows();
            // getRows builds a new list on each call, so rows may have shrunk since getRowCount; a
            // row that is gone yields null instead of failing.
            return row < rows.size() ? ((String[]) rows.get(row))[column] : null;
        }
    }
}
