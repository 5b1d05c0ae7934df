package ixnorel;

import jclient.OrderCreator;

/**
 * An API client's combo order that waits for its legs' definitions before it is placed.
 */
public class PendingOrder extends ComboOrder {
	/**
	 * Made only with the creator; all of its state belongs to ComboOrder.
	 */
	public PendingOrder( OrderCreator creator) {
		super( creator);
	}
}
