package jclient;

import jccp.CcpQuote;
import jccp.TopQuote;

import jutils.Log;

/**
 * Hands made-up top quotes to the instruments' market data, as if the server had sent them.
 */
public class QuoteSimulator {
    public void push(CcpQuote quote) {
        Log.info("simulated top quote for " + quote.getInstrument() + ": " + quote.fields());
        quote.getInstrument().getMarketData().apply(quote);
    }

    /** Pushes the quote after the price rules take its min tick. */
    public void pushPricing(Instrument2 instrument, TopQuote quote, ContractDetails rules) {
        // Set first, so the rules hold the quote's min tick by the time the market data applies
        // the quote.
        rules.setMinTick(quote.getMinTick());
        instrument.getMarketData().apply(quote);
    }
}
