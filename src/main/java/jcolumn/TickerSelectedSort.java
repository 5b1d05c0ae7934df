/*
 * Numeric sort key for the ticker column that passes a sort mode into the column's value lookup.
 * The mode starts as SortContext.DEFAULT and setSortMode can replace it before later calls to
 * sortValue, while the selected-only flag is fixed at construction. Rows with no instrument, or
 * with an instrument that has no contract, get Double.MAX_VALUE and land at the top end of the
 * order.
 */
package jcolumn;

import jclient.Instrument2;
import jclient.Row;
import jclient.record.SortContext;

import jcolumn.sort.ModeSortSource;
import jcolumn.sort.NumericSortKey;
import jcolumn.sort.SortModeAware;

class TickerSelectedSort extends NumericSortKey implements SortModeAware {

    /**
     * The new mode affects only sortValue calls made after it is set.
     */
    public void setSortMode(SortContext sortContext) {
        sortMode = sortContext;
    }

    @Override
    protected boolean isSelectedOnly() {
        return selectedOnly;
    }

    @Override
    public double sortValue(Row row) {
        Instrument2 instrument = row.getInstrument();
        if(!Column.skipChecks) {
            if(instrument == null)
                return 1.7976931348623157E+308D;
            instrument = row.getInstrument();
        }
        // The column must implement ModeSortSource for this cast to succeed.
        if(instrument.getContract() != null)
            return ((ModeSortSource)column).valueFor(row, sortMode);
        else
            return 1.7976931348623157E+308D;
    }

    final TickerColumn column;
    private SortContext sortMode;
    private boolean selectedOnly;

    public TickerSelectedSort(TickerColumn tickerColumn, boolean onlySelected) {
        super();
        sortMode = SortContext.DEFAULT;
        column = tickerColumn;
        selectedOnly = onlySelected;
    }
}
