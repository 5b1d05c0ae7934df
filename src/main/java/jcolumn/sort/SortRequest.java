/*
 * Deferred sort that only proceeds if its sorter is not disposed and still sorts the same column
 * in the same direction as when the request was made. If either has changed, it logs a warning and
 * drops out. Otherwise it sorts with a SortContext built from the stored timestamp and count.
 */
package jcolumn.sort;

import jclient.record.SortContext;

import jcolumn.Column;

import jutils.Log;

class SortRequest implements Runnable {
    final PageSorter sorter;
    final ComparatorSource target;
    final boolean ascending;
    final PageSorter.PageSortingMode sortMode;
    final long timestamp;
    final int count;
    final SortCallback callback;

    SortRequest(PageSorter sorter,
                ComparatorSource target,
                boolean ascending,
                PageSorter.PageSortingMode sortMode,
                long timestamp,
                int count,
                SortCallback callback) {
        super();

        this.sorter = sorter;
        this.target = target;
        this.ascending = ascending;
        this.sortMode = sortMode;
        this.timestamp = timestamp;
        this.count = count;
        this.callback = callback;
    }

    public void run() {
        if( sorter.isDisposed() ) {
            return;
        }

        final int columnIndex = PageSorter.getSortColumnIndex(sorter);
        Column column = PageSorter.getColumnModel(sorter).getColumn(columnIndex);
        // A column missing from the visible model is looked up among the hidden columns, so a sort
        // on a hidden column can still match.
        if( column == null ) {
            column = PageSorter.getColumnModel(sorter).getHiddenColumn(columnIndex);
        }

        // This is an identity comparison: the resolved column must be the very ComparatorSource
        // object captured when the request was built.
        if( column != target || ascending != sorter.isAscending()) {
            Log.warn("Sorting parameters changed while requesting data:" + PageSorter.getSortColumnIndex(sorter) + " ascending:" + sorter.isAscending());

            return;
        }

        PageSorter.sort(sorter, sortMode, target, ascending, new SortContext(timestamp, count), callback);
    }
}
