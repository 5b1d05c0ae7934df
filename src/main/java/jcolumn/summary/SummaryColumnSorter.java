/*
 * Orders summary rows by the double that the wrapped column's getSortValue computes, and reports
 * descending order to the DoubleComparator base.
 */
package jcolumn.summary;

import jclient.Row;

import jcolumn.sort.DoubleComparator;

class SummaryColumnSorter extends DoubleComparator {

    final AbstractExecValueColumn column;

    SummaryColumnSorter(AbstractExecValueColumn column) {
        this.column = column;
    }

    @Override
    protected boolean isDescending() {
        return true;
    }

    @Override
    public double getDoubleValue(Row aRow) {
        return column.getSortValue(aRow);
    }

}
