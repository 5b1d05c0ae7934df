package trader.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jclient.Cell;
import jclient.Row;

import jcolumn.Column;

import jibtypes.OrderType;

import jmarketrules.MarketRule;

import jutils.Log;

import norrivio.attribs.PricePrecautionaryPct;

import trader.common.tag.Tag;

/**
 * Checks and adjustments of the prices typed into an order's price columns.
 */
public class PriceUtil {
	/** the label of a trailing amount typed as a percent */
	public static final Tag TRAILING_PERCENT = new Tag("Trailing_Percent");
	/**
	 * The question asked by confirmPrice when a price strays too far from the last price.
	 */
	private static final Tag PRICE_DEVIATION = new Tag("Price_Deviation_Confirm");

	/**
	 * Only static helpers; never instantiated.
	 */
	private PriceUtil() {
	}

	/** A price an order may take: set and above zero. An edit in the table cell is held to the same rule as one in a ticket. */
	/** A position's amount: whole units grouped, a fraction only where the amount has one (currencies); null for no amount. */
	public static String formatPosition(jclient.Instrument2 instrument, double amount) {
		return jutils.Log.isValidValue(amount) ? jutils.Log.formatNumber(amount) : null;
	}

	public static boolean isValidPrice(double price, Cell cell, boolean inlineEdit) {
		// Both must hold, so zero and negative prices are refused even when the value itself is
		// otherwise valid.
		return Log.isValidPrice(price) && price > 0;
	}

	/**
	 * Whether the typed price stands: a price farther from the contract's last price than the
	 * order's precautionary percent allows is taken only when the user confirms it.
	 */
	public static boolean confirmPrice(Column column, Row row, String priceText, double price) {
		Cell cell = row.getCell();
		Object percent = cell == null ? null : cell.getAttributes().getValue(PricePrecautionaryPct.class);
		// No instrument gives MAX_VALUE, the same value calcStopPrice returns for no price.
		double last = row.getInstrument() == null ? Double.MAX_VALUE : row.getInstrument().getMarketData().getLastPrice();
		// With no percent set, or no usable last price, the price stands without asking; last <= 0
		// also keeps the division below from failing.
		if (!(percent instanceof Number) || !Log.isValidPrice(last) || last <= 0) {
			return true;
		}
		// Percent of the last price. Example: last 50.00, typed 53.00 gives 3 / 50 * 100 = 6, so a
		// 5 percent limit asks the user.
		double deviation = Math.abs(price - last) / last * 100;
		if (deviation <= ((Number) percent).doubleValue()) {
			return true;
		}
		// The question shows the column's header and the price as typed, not as parsed.
		return Log.confirm(null, PRICE_DEVIATION.format(new Object[] {column.getHeaderText(), priceText}));
	}

	/** The limit price of a trailing limit order: its limit offset from the stop price, on the rule's increments. */
	public static double calcStopPrice(OrderType type, MarketRule rule, double referencePrice, double stopPrice, double offset) {
		if (!Log.isValidPrice(stopPrice) || !Log.isValidPrice(offset)) {
			// MAX_VALUE is the result when either input is no price.
			return Double.MAX_VALUE;
		}
		// Example: stop 10.00 plus offset 0.25 gives 10.25, rounded to the rule's decimals.
		return round(rule, stopPrice + offset);
	}

	/** The limit price moved as far as the stop price moved: the stop moved down by disagreement. */
	public static double calcLimitPrice(OrderType type, MarketRule rule, double limitPrice, double disagreement) {
		// Example: limit 20.50 with a disagreement of 0.10 gives 20.40.
		return round(rule, limitPrice - disagreement);
	}

	private static double round(MarketRule rule, double price) {
		// BigDecimal.valueOf starts from the double's shortest decimal text, so HALF_UP rounds
		// 10.125 to 10.13 at precision 2. The decimals come from the rule for this price; without
		// a rule the price is left as is.
		return rule == null ? price : BigDecimal.valueOf(price).setScale(rule.getPrecision(price), RoundingMode.HALF_UP).doubleValue();
	}
}
