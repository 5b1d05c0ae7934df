package jclient.record;

import jclient.MarketData;
import jclient.MarketRecord;

/**
 * The change of an instrument's last price since the prior day's close, read from its market data.
 * A price not received yet holds Double.MAX_VALUE, the "not set" value.
 */
public class PriceChange {
	private final double lastPrice;
	private final double closePrice;

	public PriceChange(MarketData data) {
		// Both prices are taken once at construction; later ticks need a new PriceChange.
		lastPrice = data.get(SnapshotMarketData.LAST_PRICE);
		closePrice = data.get(SnapshotMarketData.CLOSE_PRICE);
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public boolean hasClosePrice() {
		return MarketRecord.isValid(closePrice);
	}

	public double getClosePrice() {
		return closePrice;
	}

	/** The change as the cell shows it, in the mode ("1.25", "-0.40%"); empty while the last price or the close is missing. */
	public String getValue(ChangeMode mode) {
		// A close of zero gives empty text rather than a division by zero.
		if (!MarketRecord.isValid(lastPrice) || !hasClosePrice() || closePrice == 0) {
			return "";
		}
		double change = lastPrice - closePrice;
		// Last 101.25 and close 100 give "1.25", or "1.25%" in percent; the default locale may
		// print a comma instead.
		return mode == ChangeMode.PERCENT ? String.format("%.2f%%", change / closePrice * 100) : String.format("%.2f", change);
	}
}
