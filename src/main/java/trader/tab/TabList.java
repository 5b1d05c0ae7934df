package trader.tab;

/**
 * The tabs of a window in display order.
 */
public interface TabList {
    int getCount();

    /**
     * The index runs from 0 to getCount() minus one, in display order.
     */
    Tabable get(int index);
}
