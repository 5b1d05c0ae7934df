package trader.quotematrix;

import jclient.ArTickerEntry;

/**
 * The source of one quote matrix column: either predefined rows, or a named list whose first
 * sortOrder definitions are queried. The unit is told once the rows are set.
 */
public class QuoteMatrixColumnEntry {
    private final QuoteMatrixColumn unit;
    private final String name;
    /**
     * QuoteMatrixColumn passes its maxRows here.
     */
    private final int sortOrder;
    private final ArTickerEntry predefined;
    /**
     * Starts empty, so reading it before loading gives no rows.
     */
    private ArTickerEntry entry = new ArTickerEntry();

    QuoteMatrixColumnEntry(QuoteMatrixColumn unit, String name, int sortOrder, ArTickerEntry predefined) {
        this.unit = unit;
        this.name = name;
        this.sortOrder = sortOrder;
        this.predefined = predefined;
    }

    public String getName() {
        return name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ArTickerEntry getPredefined() {
        return predefined;
    }

    public ArTickerEntry getEntry() {
        return entry;
    }

    public void setEntry(ArTickerEntry entry) {
        this.entry = entry;
        // Every set, resetEntry included, tells the unit, which tells its builder.
        unit.onEntryLoaded();
    }

    /** Clears the rows, as when offline; the column still counts as loaded. */
    public void resetEntry() {
        setEntry(new ArTickerEntry());
    }
}
