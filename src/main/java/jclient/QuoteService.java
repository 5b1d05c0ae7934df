package jclient;

import jccp.MarketDataType;

/**
 * The quotes the session already holds: an instrument's top quote is its market data once a bid
 * or an ask has come in.
 */
public class QuoteService {

    /** the instrument's quote of that kind, or null when none has come in */
    public MarketData findQuote(Instrument2 instrument, MarketDataType type) {
        // Only top data is held here, so depth and frozen kinds always find nothing.
        if (type != MarketDataType.TOP) {
            return null;
        }
        MarketData data = instrument.getMarketData();
        // Either side is enough, so a one-sided market still counts as a quote.
        return MarketRecord.isValid(data.getBid()) || MarketRecord.isValid(data.getAsk()) ? data : null;
    }
}
