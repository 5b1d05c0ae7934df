package jclient;

import feature.market.MarketQuote;

import jtable.basic.TableView;

/**
 * The prices of an instrument that a ticker page shows, as its market data gives them. Every table
 * shows an instrument's one live quote.
 */
public class TickerData {
	private final Instrument2 instrument;

	public TickerData(Instrument2 instrument) {
		this.instrument = instrument;
	}

	/** The instrument has a price to show: its market data has given a last price. */
	public boolean hasData(TableView view) {
		// True only once the last price is valid.
		return MarketRecord.isValid(instrument.getMarketData().getLastPrice());
	}

	/** The instrument's quote as the table shows it now. */
	public MarketQuote getData(TableView view) {
		// A new quote is built on each call.
		return new MarketQuote(instrument);
	}

	/**
	 * The option implied volatility of the instrument as its generic tick gives it, as a percentage
	 * of the underlying's volatility or as the plain ratio; blank while none came.
	 */
	public String getFormattedValue(boolean asPercent) {
		double vol = instrument.getMarketData().getGenericTick(generictick.TickFields.OPTION_IMPLIED_VOLATILITY);
		if (!MarketRecord.isValid(vol)) {
			return "";
		}
		// 0.2534 gives "25.3%" as a percentage and "0.253" otherwise; the default locale sets the
		// decimal mark.
		return asPercent ? String.format("%.1f%%", vol * 100) : String.format("%.3f", vol);
	}
}
