package feature.selector;

/**
 * A feature that is an order action, such as a time in force the order entry offers.
 */
public class OrderActionItem extends SelectionItem {

	/**
	 * The key goes to SelectionItem as given; Config's time-in-force keys start with "Tif_".
	 */
	public OrderActionItem(String key) {
		super(key);
	}
}
