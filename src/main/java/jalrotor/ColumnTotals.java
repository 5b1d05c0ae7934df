package jalrotor;

/**
 * A column whose values can be summed into a totals row.
 */
public interface ColumnTotals {

    /**
     * False leaves this column's values out of the totals row.
     */
    boolean isIncludedInTotals();
}
