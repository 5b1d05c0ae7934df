package lannovio;

import jcolumn.Layout;

import jxmlable.DontObfuscate;

/** The settings of the deep book windows: the book layout each new window opens with */
public class MarketDepthSettings implements DontObfuscate {
	/**
	 * Transient, so Java serialization leaves the layout out. getLayout builds it again while it
	 * is null.
	 */
	private transient Layout layout;

	/** the market maker, price, size, running size and average price columns of a book side */
	public synchronized Layout getLayout() {
		// Built once, under the lock, with the price under 502.
		if (layout == null) {
			layout = DepthBookHostImpl.createLayout(DepthBookHostImpl.DEFAULT_LAYOUT, 502);
		}
		return layout;
	}
}
