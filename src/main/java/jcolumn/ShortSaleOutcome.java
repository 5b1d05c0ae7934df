package jcolumn;

import jclient.ShortSaleSlot;

/**
 * The side an order ends with after its short sale check, and where the shares of the short sale
 * are located (null when it is none or was refused).
 */
class ShortSaleOutcome {
	private final char side;
	private final ShortSaleSlot slot;

	/**
	 * slot may be null. Both fields are final, so an outcome never changes once made.
	 */
	ShortSaleOutcome(char side, ShortSaleSlot slot) {
		this.side = side;
		this.slot = slot;
	}

	char getSide() {
		return side;
	}

	ShortSaleSlot getSlot() {
		return slot;
	}
}
