package jclient;

/**
 * The live quote of an instrument, as the live lines of a chart read it: its bid and ask, which are
 * Double.MAX_VALUE until received, and their sizes, 0 until received.
 */
public interface MarketDataSource {
    /** a bid or an ask has come in */
    boolean hasQuote();

    double getBid();

    double getAsk();

    int getBidSize();

    int getAskSize();

    /** the instrument quoted */
    Instrument2 getContract();
}
