package trader.common.qfilter;

/**
 * Told when the text of a quick filter changes.
 */
public interface FilterListener {
    /**
     * Called for every document event of the field, so once per edit, and again whenever the
     * filter's column is set.
     */
    void filterChanged(Filter filter);
}
