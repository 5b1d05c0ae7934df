/*
 * The holder's sorter and direction and the fallback comparator are all set at once through
 * setComparator. It must run before any pair that is not two SortableItems is compared. A pair of
 * SortableItems returns the holder's result directly, and every other pair gets the fallback
 * result multiplied by the holder's direction.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.SortableItem;

import trader.quotematrix.QuoteMatrixColumn;

/**
 * Compares sortable items through the holder and all other objects
 * through the fallback comparator
 */
class CompositeComparator implements Comparator {
    private ComparatorHolder holder;
    private Comparator comparator;

    private CompositeComparator() {
        super();
        holder = new ComparatorHolder();
    }

    public void setComparator(SortKeyComparator sorter, Comparator context, int direction) {
        holder.setSorter(sorter, direction);
        comparator = context;
    }
    public int compare(Object arg1, Object arg2) {
        int result = 0;

        if( arg1 instanceof SortableItem ) {
            if( arg2 instanceof SortableItem ) {
                // the holder already applies the direction
                return holder.compare2(( SortableItem ) arg1, ( SortableItem ) arg2);
            } else {
                result = comparator.compare(arg1, arg2);
            }
        } else {
            result = comparator.compare(arg1, arg2);
        }

        // With direction -1, a fallback result of 3 becomes -3. With direction 0, every mixed pair
        // compares equal.
        return result * holder.getDirection();
    }

    CompositeComparator(QuoteMatrixColumn tradingDayTickUnit) {
        this();
    }
}
