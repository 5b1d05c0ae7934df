package jcolumn.sort;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.record.SortContext;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.IndexedArrayList;
import jtable.basic.RowList;

/**
 * Sorts the rows of a page by a column of the page's layout, in either direction, and hands the
 * sorted rows to the page's callback. The sort column is known by its id; a column the layout no
 * longer shows is looked up among its hidden columns.
 */
class PageSorter {
    /** SORT orders the rows by the column; NONE leaves them in the page's order. */
    enum PageSortingMode {
        SORT,
        NONE
    }

    private final Layout layout;
    private final SortDataSource source;
    private final SortModel page;
    private final SortCallback listener;
    private final Window window;
    /**
     * An id, not a position; getSortColumnIndex returns this id.
     */
    private int sortColumnId;
    private boolean ascending;
    /**
     * The sorter stays in NONE, the page's order, until setSortColumn is called.
     */
    private PageSortingMode mode = PageSortingMode.NONE;
    private boolean disposed;

    /**
     * @param window the window that shows the sort waiting for data; null for none
     */
    PageSorter(Layout layout, SortDataSource source, SortModel page, SortCallback listener, Window window) {
        this.layout = layout;
        this.source = source;
        this.page = page;
        this.listener = listener;
        this.window = window;
    }

    /** Sorts by the column from now on. */
    void setSortColumn(Column column, boolean ascending) {
        // The column must not be null. Only its id is kept, so a layout change does not strand the
        // sorter.
        this.sortColumnId = column.getId();
        this.ascending = ascending;
        this.mode = PageSortingMode.SORT;
    }

    boolean isAscending() {
        return ascending;
    }

    boolean isDisposed() {
        return disposed;
    }

    void dispose() {
        disposed = true;
    }

    static int getSortColumnIndex(PageSorter sorter) {
        return sorter.sortColumnId;
    }

    static Layout getColumnModel(PageSorter sorter) {
        return sorter.layout;
    }

    static Window getWindow(PageSorter sorter) {
        return sorter.window;
    }

    /** Sorts the page again by its sort column with the given request time, then runs the task. */
    static void resort(PageSorter sorter, long timestamp, Runnable task) {
        // A disposed sorter skips the sort, but the task below still runs.
        if (!sorter.disposed) {
            Column column = sorter.layout.getColumn(sorter.sortColumnId);
            if (column == null) {
                // A column the user hid can still drive the sort.
                column = sorter.layout.getHiddenColumn(sorter.sortColumnId);
            }
            // If the column is not found or has no comparator, there is no sort and the callback
            // is not called.
            if (column instanceof ComparatorSource) {
                sort(sorter, sorter.mode, (ComparatorSource) column, sorter.ascending,
                        new SortContext(timestamp, sorter.source.getRows().size()), sorter.listener);
            }
        }
        // The task always runs, whether the sort happened or not.
        task.run();
    }

    /**
     * Gives the callback the page's rows, sorted by the column's comparator in the direction (SORT),
     * or in the page's order (NONE).
     */
    static void sort(PageSorter sorter, PageSortingMode mode, ComparatorSource target, boolean ascending,
            SortContext context, SortCallback callback) {
        // The page's rows are copied, so sorting leaves the source's list untouched.
        List rows = new ArrayList(sorter.source.getRows());
        if (mode == PageSortingMode.SORT) {
            Comparator comparator = target.getComparator(sorter.page);
            // Collections.sort is stable: in both directions, rows that compare equal keep their
            // page order.
            Collections.sort(rows, ascending ? comparator : Collections.reverseOrder(comparator));
        }
        RowList sorted = new IndexedArrayList(rows);
        callback.accept(sorted);
    }
}
