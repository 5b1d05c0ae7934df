package com.ib.jolt.ref.price;

/**
 * The market prices of a contract: bid, ask and last, NaN where there is none. EMPTY stands for a
 * contract that has no market data at all.
 */
public class ContractPrice {
	public static final ContractPrice EMPTY = new ContractPrice(Double.NaN, Double.NaN, Double.NaN);

	private final double bid;
	private final double ask;
	private final double last;

	public ContractPrice(double bid, double ask, double last) {
		this.bid = bid;
		this.ask = ask;
		this.last = last;
	}

	/** A price a model can use: a number above zero. */
	public static boolean isPriceValid(double price) {
		// Zero and negative prices are rejected, as well as NaN and infinities.
		return !Double.isNaN(price) && !Double.isInfinite(price) && price > 0;
	}

	/** The middle of bid and ask when both are valid, else the last price. */
	public double getPreferredPrice() {
		// When either side is invalid, last is returned even if it is NaN or not positive, so
		// callers must check it themselves.
		return isPriceValid(bid) && isPriceValid(ask) ? (bid + ask) / 2 : last;
	}

	/** For an underlying the last trade comes first, then the middle of bid and ask. */
	public double getPreferredUndPrice() {
		return isPriceValid(last) ? last : getPreferredPrice();
	}

	/** Which price of an option's market a volatility is implied from, or the model's own. */
	public enum PreferPriceMethod {
		CallAsk, CallBid, CallLast, PutAsk, PutBid, PutLast, Model, Mid
	}
}
