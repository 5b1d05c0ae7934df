package trader.quotematrix;

/**
 * How a quote matrix group is sorted: ascending or descending, and whether the order is broken
 * (rows changed since the sort, so they no longer stand in order).
 */
public enum SortType {
    ASCENDING(true, false),
    DESCENDING(false, false),
    ASCENDING_BROKEN(true, true),
    DESCENDING_BROKEN(false, true);

    /**
     * A broken sort keeps its direction, so the renderer can still pick the ascending or
     * descending broken icon.
     */
    private final boolean ascending;
    private final boolean broken;

    SortType(boolean ascending, boolean broken) {
        this.ascending = ascending;
        this.broken = broken;
    }

    public boolean ascending() {
        return ascending;
    }

    public boolean isBroken() {
        return broken;
    }
}
