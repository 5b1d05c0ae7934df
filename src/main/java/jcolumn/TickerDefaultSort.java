/*
 * Numeric sort key for the ticker column. Rows whose instrument is undefined or has no contract
 * get Double.MAX_VALUE, which places them at the top end of the order, and all other rows use the
 * column's own value for the row.
 */
package jcolumn;

import jclient.Instrument2;
import jclient.Row;

import jcolumn.sort.DoubleComparator;

class TickerDefaultSort extends DoubleComparator {
    @Override
    public double getDoubleValue(Row row) {
        Instrument2 instrument = row.getInstrument();
        if(!Column.skipChecks) {
            if(Instrument2.isUndefined(instrument))
                return 1.7976931348623157E+308D;
            instrument = row.getInstrument();
        }
        // The column must implement RowValueSource for this cast to succeed.
        if(instrument.getContract() != null)
            return ((RowValueSource)column).valueFor(row);
        else
            return 1.7976931348623157E+308D;
    }

    final TickerColumn column;

    TickerDefaultSort(TickerColumn tickerColumn) {
        super();
        column = tickerColumn;
    }
}
