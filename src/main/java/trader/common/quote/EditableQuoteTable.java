package trader.common.quote;

import trader.configuration.data.ArQuoteElements;
import trader.quotedetails.QuoteDetailsConfig;

/**
 * A quote table whose contracts the user enters; the contracts entered are kept in the window's
 * settings and offered again in its contract field.
 */
public class EditableQuoteTable implements trader.common.data.table.QuoteTableManager {
    /** The contracts entered in the quote details windows. */
    public static ArQuoteElements collectQuoteElements(QuoteDetailsConfig config) {
        // Reads the config's elements directly and keeps nothing in this class.
        return config.getQuoteElements();
    }

    // --- the quotes of a window's quote table, in order: rows the window adds, shown by the table it is bound to

    private final java.util.List<trader.common.data.table.QuoteTableRow> rows =
            new java.util.concurrent.CopyOnWriteArrayList<trader.common.data.table.QuoteTableRow>();
    /**
     * Null until bind. Until then, rows are still added and replaced, but they are shown nowhere.
     */
    private QuoteTable view;
    private boolean menuVisible = true;
    /**
     * Only one listener is held; setting another replaces it, and null stops the notices.
     */
    private java.util.function.Consumer<jclient.Instrument2> addedListener;

    /** Told of each contract a row is added for. */
    public void setAddedListener(java.util.function.Consumer<jclient.Instrument2> listener) {
        addedListener = listener;
    }

    /** The table that shows the quotes from now on. */
    public void bind(QuoteTable table) {
        view = table;
        // Binding pushes the current rows to the new table at once.
        refreshView();
    }

    public boolean contains(jclient.Instrument2 instrument) {
        return find(instrument) != null;
    }

    public int getRowCount() {
        return rows.size();
    }

    public trader.common.data.table.QuoteTableRow getRow(int index) {
        return rows.get(index);
    }

    public int indexOf(trader.common.data.table.QuoteTableRow row) {
        return rows.indexOf(row);
    }

    /** Adds a row for the contract, unless it has one; the contract's row either way */
    public trader.common.data.table.QuoteTableRow addQuote(jclient.Instrument2 instrument) {
        // A contract that already has a row gets that same row back. The table is not refreshed
        // and the listener is not told.
        trader.common.data.table.QuoteTableRow row = find(instrument);
        if (row == null) {
            row = new trader.common.data.table.QuoteTableRow(instrument);
            rows.add(row);
            // The table is refreshed before the listener hears of the contract, so the listener
            // already sees the new row shown.
            refreshView();
            if (addedListener != null) {
                addedListener.accept(instrument);
            }
        }
        return row;
    }

    /** Shows these contracts in place of the rows. */
    public void setQuotes(java.util.List<jclient.Instrument2> instruments) {
        // Unlike addQuote, this neither removes duplicates nor tells the added listener. Each
        // contract given gets its own row.
        rows.clear();
        for (jclient.Instrument2 instrument : instruments) {
            rows.add(new trader.common.data.table.QuoteTableRow(instrument));
        }
        refreshView();
    }

    private trader.common.data.table.QuoteTableRow find(jclient.Instrument2 instrument) {
        // A linear scan over a copy-on-write snapshot, so the cost grows with the number of rows.
        for (trader.common.data.table.QuoteTableRow row : rows) {
            // Both the contract id and the symbol must match. The same id under another symbol
            // gets a row of its own.
            if (row.getInstrument().getConid() == instrument.getConid() && row.getInstrument().getSymbol().equals(instrument.getSymbol())) {
                return row;
            }
        }
        return null;
    }

    public void refresh() {
        refreshView();
    }

    private void refreshView() {
        if (view != null) {
            // The view gets a new list of the rows' instruments in row order, never the rows list
            // itself.
            java.util.List<jclient.Instrument2> instruments = new java.util.ArrayList<jclient.Instrument2>();
            for (trader.common.data.table.QuoteTableRow row : rows) {
                instruments.add(row.getInstrument());
            }
            view.quoteTableModel().setInstruments(instruments);
        }
    }

    /** The table's right-click menu is offered again. */
    public void showMenu() {
        // Only a flag, true at the start. Whoever builds the menu reads it through isMenuVisible.
        menuVisible = true;
    }

    public void hideMenu() {
        menuVisible = false;
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }
}
