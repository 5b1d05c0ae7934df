/*
 * Accepts a non-null row only when its instrument equals this filter's non-null instrument;
 * containsInstrument uses it to find a contract's rows.
 */
package trader.common.data.table;

import jclient.Instrument2;
import jclient.Row;

/**
 * Accepts the rows of one instrument.
 */
public class InstrumentFilter implements RowFilter {
    private final Instrument2 instrument;

    public InstrumentFilter(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public boolean accept(Row row) {
        // Calling equals on the filter's instrument makes a row without an instrument simply fail.
        return row != null && instrument != null && instrument.equals(row.getInstrument());
    }
}
