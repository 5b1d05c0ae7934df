package norveza;

import jclient.Row;

/**
 * One row of the ClickTrader ladder: a price level, shown with its price text, and marked when
 * it holds the bid, the ask, the last trade or the day's high or low, or is highlighted.
 */
public class ClickTraderOrder extends Row {
	/**
	 * Price and text are fixed per row: centring the ladder makes new rows rather than repricing
	 * these.
	 */
	private final double price;
	private final String displayPrice;
	private boolean last;
	private boolean bid;
	private boolean ask;
	private boolean high;
	private boolean low;
	private boolean highlighted;

	public ClickTraderOrder(double price, String displayPrice) {
		this.price = price;
		this.displayPrice = displayPrice;
	}

	public double getPrice() {
		return price;
	}

	public String getDisplayPrice() {
		return displayPrice;
	}

	public boolean isLast() {
		return last;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public boolean isBid() {
		return bid;
	}

	public void setBid(boolean bid) {
		this.bid = bid;
	}

	public boolean isAsk() {
		return ask;
	}

	public void setAsk(boolean ask) {
		this.ask = ask;
	}

	public boolean isHigh() {
		return high;
	}

	public void setHigh(boolean high) {
		this.high = high;
	}

	public boolean isLow() {
		return low;
	}

	public void setLow(boolean low) {
		this.low = low;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	@Override
	public String getDescription() {
		// A row is described by its price text.
		return displayPrice;
	}

	private int buyCount;
	private int sellCount;

	/** the user's working buy orders at the level */
	public int getBuyCount() {
		return buyCount;
	}

	/** the user's working sell orders at the level */
	public int getSellCount() {
		return sellCount;
	}

	/**
	 * Both counts are set together, so a row never shows buys of one refresh and sells of another.
	 */
	public void setOrderCounts(int buyCount, int sellCount) {
		this.buyCount = buyCount;
		this.sellCount = sellCount;
	}

	/** a level at a valid price, which orders can be placed at */
	@Override
	public boolean isActive() {
		// Levels at invalid prices stay inactive.
		return jutils.Log.isValidPrice(price);
	}

	// The user's order at the level (the latest one), and whether the level is armed for a click:
	// marked while the order is there, armed while the level is armed too; active while the server
	// works it, pending until the server reports on it, inactive once it is done.
	private jclient.Cell order;
	/**
	 * Armed counts only with an order: every armed test below also needs one of the marks.
	 */
	private boolean armed;

	public boolean hasOrder() {
		return order != null;
	}

	public jclient.Cell getOrder() {
		return order;
	}

	public void setOrder(jclient.Cell order, boolean armed) {
		this.order = order;
		this.armed = armed;
	}

	public boolean isMarkedActive() {
		// A working order still pending shows as pending, not active.
		return order != null && order.isWorking() && order.getState() != jfix.FixOrderState.PENDING;
	}

	public boolean isMarkedPending() {
		return order != null && order.getState() == jfix.FixOrderState.PENDING;
	}

	public boolean isMarkedInactive() {
		return order != null && !order.isWorking();
	}

	public boolean isArmedActive() {
		return armed && isMarkedActive();
	}

	public boolean isArmedPending() {
		return armed && isMarkedPending();
	}

	public boolean isArmedInactive() {
		return armed && isMarkedInactive();
	}
}
