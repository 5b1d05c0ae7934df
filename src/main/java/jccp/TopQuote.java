package jccp;

import jclient.Instrument2;

/**
 * The top-of-book record of an instrument.
 */
public class TopQuote extends CcpQuote {
    public TopQuote(Instrument2 instrument, double minTick, MarketDataType type) {
        // This adds nothing to CcpQuote; only the class marks it as top-of-book.
        super(instrument, minTick, type);
    }
}
