package jclient;

/**
 * The reason a short sale is exempt from the short sale rule, by its code; 0 when no reason is
 * given. A short exempt order ('6') needs one.
 */
public class ShortSaleExemption {
	private final int code;

	public ShortSaleExemption( int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/** whether a reason is given: the sale is meant to be exempt */
	public boolean reasonNeeded() {
		// Zero and negative codes both count as no reason.
		return code > 0;
	}

	/** whether the reason lets the order be sent short exempt: a reason is given and the order has a side */
	public boolean isAllowedForOrder( OrderCreator creator) {
		// A null creator or a side of 0 refuses the order, whatever the code.
		return code > 0 && creator != null && creator.getSide() != 0;
	}
}
