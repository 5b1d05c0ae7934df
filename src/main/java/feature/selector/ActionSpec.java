package feature.selector;

/**
 * A feature that is an order action, such as a time in force the order entry offers.
 */
public class ActionSpec extends SelectionItem {

	/**
	 * Matched by its key like any other selection item.
	 */
	public ActionSpec(String key) {
		super(key);
	}
}
