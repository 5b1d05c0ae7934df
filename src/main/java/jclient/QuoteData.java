package jclient;

import jclient.record.QuoteRecord;

/**
 * The quotes an instrument's market data holds.
 */
public interface QuoteData {
    /** the dealer's quote that the CTT scan trades against */
    QuoteRecord getCttRecord();

    /** the price positions are valued at; Double.MAX_VALUE while none is known */
    double getMarkPrice();

    /** the mark price is the day's final one */
    boolean isMarkFinal();

    double getBid();

    double getAsk();

    double getClose();

    /** the last trade as a tick */
    jclient.record.Tick getLastTrade();

    /**
     * Asks for a price of the type; the listener gets it, or a refresh when none comes within the
     * timeout. With useKnown a price already known is given at once.
     */
    void requestPrice(PriceType type, int timeoutMillis, PriceListener listener, boolean useKnown);
}
