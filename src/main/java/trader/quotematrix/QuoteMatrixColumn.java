package trader.quotematrix;

import jclient.ArTickerEntry;
import jclient.ClientContext;
import jclient.TickerEntry;

import trader.workspace.predefined.Ticker;

/**
 * One column of a quote matrix. Rows added here make a predefined column; a column named by a
 * list instead queries its definitions when loaded.
 */
public class QuoteMatrixColumn {
    /** Row types: a symbol, and a blank row. */
    static final int SYMBOL = 1;
    static final int BLANK = 0;

    private final ArTickerEntry rows = new ArTickerEntry();
    private final String sourceName;
    private final int maxRows;
    private QuoteMatrixBuilder builder;
    private QuoteMatrixColumnEntry column;

    public QuoteMatrixColumn() {
        // No list name and no row limit: a predefined column.
        this(null, 0);
    }

    public QuoteMatrixColumn(String sourceName, int maxRows) {
        this.sourceName = sourceName;
        this.maxRows = maxRows;
    }

    public void addSymbol(String symbol, int width) {
        addSymbolSpan(symbol, width, 1);
    }

    /** A symbol row spanning width cells across and height rows down. */
    public void addSymbolSpan(String symbol, int width, int height) {
        TickerEntry entry = new TickerEntry();
        entry.set(symbol);
        // Both values are ints given to the same set method, so the order counts: width first,
        // then height.
        entry.set(width);
        entry.set(height);
        entry.setType(SYMBOL);
        rows.add(entry);
    }

    public void addTicker(Ticker ticker, int width, int height) {
        addSymbolSpan(ticker.getSymbol(), width, height);
    }

    public void addBlankRows(int count) {
        for (int i = 0; i < count; i++)
            rows.add(QuoteMatrixBuilder.blankTickerEntry());
    }

    public void setBuilder(QuoteMatrixBuilder builder) {
        this.builder = builder;
        // Rows are handed over only when there is no list name; with a name, predefined stays null
        // and load queries the list. load needs this to have run first.
        this.column = new QuoteMatrixColumnEntry(this, sourceName, maxRows, sourceName == null ? rows : null);
    }

    /** Predefined rows are loaded at once; a named list is queried first. */
    public void load() {
        if (column.getPredefined() != null) {
            // setEntry tells the builder through onEntryLoaded, so a predefined column reports
            // itself loaded at once.
            column.setEntry(column.getPredefined());
            return;
        }
        QuoteMatrixProcessor processor = (QuoteMatrixProcessor) builder.createProcessor(column);
        processor.request(ClientContext.getInstance(), sourceName);
    }

    void onEntryLoaded() {
        builder.onColumnsLoaded();
    }

    public ArTickerEntry getMetaColumn() {
        // Empty until the column is loaded.
        return column.getEntry();
    }
}
