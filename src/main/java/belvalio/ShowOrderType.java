package belvalio;

/**
 * Which orders a page's order list shows.
 */
public enum ShowOrderType {
	/**
	 * The only choice: a page's order list shows every order.
	 */
	SHOW_ALL_ORDERS
}
