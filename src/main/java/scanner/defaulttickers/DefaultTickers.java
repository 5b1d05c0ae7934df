package scanner.defaulttickers;

import jclient.Contract;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

/**
 * The session's default tickers, and how a change of them reaches the default tickers page.
 */
public class DefaultTickers {

    /**
     * Brings the page in line with a change of the default tickers: rows of tickers that left the
     * set go, unless they are required, and the current and required tickers the page lacks are
     * added at its end. Without a page there is nothing to change.
     */
    public static void apply(TickerSet old, TickerSet current, TickerSet required, TablePage page) {
        if (page == null)
            return;
        if (old != null) {
            for (Instrument2 instrument : old.getInstruments()) {
                // A ticker stays when either the current or the required set holds it; a null set
                // holds nothing.
                boolean kept = current != null && current.contains(instrument) || required != null && required.contains(instrument);
                int index = page.indexOf(instrument);
                // Rows are deleted one at a time, and each index is looked up again after the
                // deletions before it.
                if (!kept && index >= 0)
                    page.deleteRows(new int[] { index });
            }
        }
        // Current tickers are appended first, then required ones the page still lacks.
        add(current, page);
        add(required, page);
    }

    private static void add(TickerSet tickers, TablePage page) {
        if (tickers == null)
            return;
        for (Instrument2 instrument : tickers.getInstruments()) {
            if (!page.contains(instrument)) {
                // Index -1 appends; an instrument that is not a Contract is copied into a new one
                // from its fields.
                int index = page.insertRow(-1, new Row(instrument instanceof Contract ? (Contract) instrument : new Contract(instrument.getConid(),
                        instrument.getSymbol(), instrument.getExchange(), instrument.getCurrency(), instrument.getSecType(), null)));
                page.fireTableRowsInserted(index, index);
            }
        }
    }
}
