package trader.common.data.table;

/**
 * A table in which an order is being entered: its rows edit that order, which is null until the
 * table has one.
 */
public interface OrderEntryTable {
	/** The order being entered, or null. */
	Object getOrderEntry();
}
