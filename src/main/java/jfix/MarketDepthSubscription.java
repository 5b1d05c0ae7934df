package jfix;

/**
 * Request to start or stop the market depth (the price levels of each side of the book) of one
 * contract, as many levels a side as asked. The client code names no wire form for it; it takes the
 * form of the top data request (MarketDataSubscription) under its own sub type, with the level count
 * in 264. The levels come back one a message as user messages of sub type
 * MarketDataSubscription.TICKS carrying the request id: side 269 (0 bid, 1 ask), level 1023 from 0,
 * price 270, size 271.
 */
public class MarketDepthSubscription extends MarketDataSubscription {
    /** the sub type (6040) of the request */
    public static final int SUB_TYPE = 22;

    public MarketDepthSubscription(int conid, String symbol, String secType, String exchange, String currency, int numRows) {
        // The request id is "DP." followed by getRequestNumber(), for example DP.7. numRows goes
        // in tag 264.
        super(SUB_TYPE, 264, "market depth", true, "DP." + getRequestNumber(), conid, symbol, secType, exchange, currency, numRows);
    }
}
