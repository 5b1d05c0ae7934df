package scanner.filter.ui;

/** A scanner filter's control. */
public interface IFilterUI {
    /** Where filters are shown: in the search (the scan's own filters) or in the result columns. */
    enum FilterView {
        /**
         * SEARCH: the scan's own filters; COLUMN: those on the result columns.
         */
        SEARCH, COLUMN
    }
}
