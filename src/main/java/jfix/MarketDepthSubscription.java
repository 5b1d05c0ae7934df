package jfix;

/**
 * Request to start or stop the market depth (the price levels of each side of the book) of one
 * contract, as many levels a side as asked. The first commit names no wire form for it; it takes the
 * form of the top data request (MarketDataSubscription) under its own sub type, with the level count
 * in 264. The levels come back one a message as user messages of sub type
 * MarketDataSubscription.TICKS carrying the request id: side 269 (0 bid, 1 ask), level 1023 from 0,
 * price 270, size 271.
 */
public class MarketDepthSubscription extends FixRequest {
    /** the sub type (6040) of the request */
    public static final int SUB_TYPE = 22;

    private final boolean subscribed;
    private final String reqId;
    private final int conid;
    private final String symbol;
    private final String secType;
    private final String exchange;
    private final String currency;
    private final int numRows;

    public MarketDepthSubscription(int conid, String symbol, String secType, String exchange, String currency, int numRows) {
        this(true, "DP." + getRequestNumber(), conid, symbol, secType, exchange, currency, numRows);
    }

    private MarketDepthSubscription(boolean subscribed, String reqId, int conid, String symbol, String secType, String exchange,
            String currency, int numRows) {
        this.subscribed = subscribed;
        this.reqId = reqId;
        this.conid = conid;
        this.symbol = symbol;
        this.secType = secType;
        this.exchange = exchange;
        this.currency = currency;
        this.numRows = numRows;
    }

    /** The request that ends the subscription of the same id. */
    public MarketDepthSubscription cancel() {
        return new MarketDepthSubscription(false, reqId, conid, symbol, secType, exchange, currency, numRows);
    }

    public String getReqId() {
        return reqId;
    }

    @Override
    public void encode(StringBuffer sb) {
        appendInt(sb, 6040, SUB_TYPE);
        appendInt(sb, 6036, subscribed ? 1 : 0);
        appendString(sb, 6529, reqId);
        if (conid > 0) {
            appendInt(sb, 6457, conid);
        }
        appendString(sb, 55, symbol);
        appendString(sb, 167, secType);
        appendString(sb, 207, exchange);
        appendString(sb, 15, currency);
        if (subscribed) {
            appendInt(sb, 264, numRows);
        }
    }

    @Override
    public void logRequest() {
        jutils.Log.info((subscribed ? "Subscribe" : "Desubscribe") + " market depth  reqId=" + reqId + "  " + symbol + "@" + exchange);
    }
}
