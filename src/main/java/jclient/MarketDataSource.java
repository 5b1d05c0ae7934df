package jclient;

/**
 * The live quote of an instrument, as the live lines of a chart read it: its bid and ask, which are
 * Double.MAX_VALUE until received, and their sizes, 0 until received.
 */
public interface MarketDataSource {
    /** a bid or an ask has come in */
    boolean hasQuote();

    /**
     * Double.MAX_VALUE until a bid is received, so check against it before using the price.
     */
    double getBid();

    /**
     * Double.MAX_VALUE until an ask is received, as with the bid.
     */
    double getAsk();

    /**
     * 0 until received, so a 0 alone does not tell a missing size from an empty one.
     */
    int getBidSize();

    int getAskSize();

    /** the instrument quoted */
    Instrument2 getContract();

    /** the listener hears the updates that bring any of the kinds of the mask (QuoteUpdate.QUOTE, TRADE, SIZE) */
    void addListener(QuoteListener listener, int kinds);

    void removeListener(QuoteListener listener);

    /** the day's volume; Long.MAX_VALUE until received */
    long getTotalVolume();

    /** the update being heard brought a last price */
    boolean isLastTradeUpdate();

    /** the update being heard brought a last size */
    boolean isLastSizeUpdate();

    /** the size of the last trade; 0 until received */
    int getLastSize();

    /** the instrument's price as each view of its quote gives it */
    PriceView getPriceView();
}
