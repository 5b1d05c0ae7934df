package trader.common.order;

import jclient.Cell;

import trader.order.OrderHotkeys;

/**
 * Picks the order cells that the order hotkeys of a kind act on.
 */
public abstract class OrderFilter
{
    private final OrderHotkeys hotkeys;
    /** the filter this one narrows; none when null */
    private final OrderFilter parent;

    /**
     * parent may be null, for a filter that narrows no other filter.
     */
    protected OrderFilter(OrderHotkeys hotkeys, OrderFilter parent)
    {
        this.hotkeys = hotkeys;
        this.parent = parent;
    }

    public abstract boolean accept(Cell cell);
}
