package feature.market;

import java.math.BigDecimal;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;

import jmarketrules.MarketRule;

/**
 * An instrument's quote as a table shows it: its bid, ask and last price written with the
 * decimals of its price increments; a price the market data lacks is empty.
 */
public class MarketQuote {
	private final String bid;
	private final String ask;
	private final String last;

	public MarketQuote(Instrument2 instrument) {
		MarketData data = instrument.getMarketData();
		// An instrument without a contract has no rule. Its prices then show with trailing zeros
		// stripped.
		MarketRule rule = instrument.getContract() == null ? null : instrument.getContract().getMarketRule();
		bid = format(data.getBid(), rule);
		ask = format(data.getAsk(), rule);
		last = format(data.getLastPrice(), rule);
	}

	private static String format(double price, MarketRule rule) {
		// A price the data lacks shows as an empty cell rather than a number.
		if (!MarketRecord.isValid(price)) {
			return "";
		}
		// valueOf goes through the double's shortest text, so 1.1 stays 1.1 and not its long
		// binary expansion.
		BigDecimal value = BigDecimal.valueOf(price);
		// Without a rule, 101.500 shows as "101.5" and 100.0 as "100"; toPlainString avoids
		// "1E+2". With precision 2, 101.255 rounds to "101.26".
		return rule == null ? value.stripTrailingZeros().toPlainString()
				: value.setScale(rule.getPrecision(price), java.math.RoundingMode.HALF_UP).toPlainString();
	}

	public String getBid() {
		return bid;
	}

	public String getAsk() {
		return ask;
	}

	public String getLast() {
		return last;
	}

	/** The price the quote stands for: its last price. */
	public String getValue() {
		return last;
	}
}
