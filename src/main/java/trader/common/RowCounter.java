package trader.common;

import java.util.List;

/**
 * Counts the rows of a table that hold one of the given items.
 */
public class RowCounter {
    private final List items;
    private int count;

    public RowCounter(List items) {
        this.items = items;
    }

    /** Counts the row when it holds one of the items */
    public void countRow(Object rowItem) {
        // Matched by equals. Every call counts, so a row passed twice is counted twice.
        if (items.contains(rowItem)) {
            count++;
        }
    }

    public int count() {
        return count;
    }
}
