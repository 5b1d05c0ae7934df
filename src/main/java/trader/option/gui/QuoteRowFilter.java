package trader.option.gui;

import jclient.Instrument2;
import jclient.Row;

import trader.common.data.table.RowFilter;

/**
 * Row filter to search for a row in a chain table given an instrument.
 */
class QuoteRowFilter implements RowFilter {
    final Instrument2 quote;
    final SelectRowTask owner;

    QuoteRowFilter(SelectRowTask owner, Instrument2 quote) {
        this.owner = owner;
        this.quote = quote;
    }

    public boolean accept(Row row) {
        // The comparison is by reference, so only a row holding this very Instrument2 object
        // matches.
        return row.getInstrument() == this.quote;
    }
}
