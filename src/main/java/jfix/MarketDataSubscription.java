package jfix;

/**
 * Request to start or stop the top market data (bid, ask, last, their sizes and the volume) of one
 * contract. The updates come back as user messages of sub type TICKS carrying the request id,
 * which is fixed at construction.
 */
public class MarketDataSubscription extends FixRequest {
    /** the sub type (6040) of the request */
    public static final int SUB_TYPE = 21;
    /** the sub type (6040) of the updates that answer it: the user messages the logon connection hands on */
    public static final int TICKS = 59;
    /** the tag of the pace, in milliseconds */
    public static final int PACE = 6530;

    private final int subType;
    private final int paceTag;
    private final String kind;
    private final boolean subscribed;
    private final int conid;
    private final String symbol;
    private final String secType;
    private final String exchange;
    private final String currency;
    private final String reqId;
    private final int pace;

    /** pace: the fewest milliseconds between two updates */
    public MarketDataSubscription(boolean subscribed, int conid, String symbol, String secType, String exchange, String currency, int pace) {
        // The id is "MD." plus the next request number. It is fixed here and carried unchanged by
        // cancel().
        this(SUB_TYPE, PACE, "market data", subscribed, "MD." + getRequestNumber(), conid, symbol, secType, exchange, currency, pace);
    }

    /** The request that ends the subscription of the same id. */
    public MarketDataSubscription cancel() {
        // Keeps the sub type, pace tag and id. The server can match it to the subscription it
        // ends, and a depth request is ended as a depth request.
        return new MarketDataSubscription(subType, paceTag, kind, false, reqId, conid, symbol, secType, exchange, currency, pace);
    }

    /** A request of this wire form under another sub type, whose last number (pace) a subscribe sends in paceTag; kind names it in the log. */
    protected MarketDataSubscription(int subType, int paceTag, String kind, boolean subscribed, String reqId, int conid, String symbol, String secType,
            String exchange, String currency, int pace) {
        this.subType = subType;
        this.paceTag = paceTag;
        this.kind = kind;
        this.subscribed = subscribed;
        this.reqId = reqId;
        this.conid = conid;
        this.symbol = symbol;
        this.secType = secType;
        this.exchange = exchange;
        this.currency = currency;
        this.pace = pace;
    }

    public String getReqId() {
        return reqId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public void encode(StringBuffer sb) {
        // The sub type tells the server which request this is: 21 for top data, 22 for depth.
        appendInt(sb, 6040, subType);
        // 1 means subscribe, 0 means unsubscribe, as for the account subscription.
        appendInt(sb, 6036, subscribed ? 1 : 0);
        appendString(sb, 6529, reqId);
        // Without a positive contract id, the contract is known only by the symbol, type, exchange
        // and currency written below, which are always sent.
        if (conid > 0) {
            appendInt(sb, 6457, conid);
        }
        appendString(sb, 55, symbol);
        appendString(sb, 167, secType);
        appendString(sb, 207, exchange);
        appendString(sb, 15, currency);
        // An unsubscribe carries no pace. A subscribe sends it under paceTag: 6530 for top data,
        // 264 for depth, where it is the level count.
        if (subscribed) {
            appendInt(sb, paceTag, pace);
        }
    }

    @Override
    public void logRequest() {
        jutils.Log.info((subscribed ? "Subscribe" : "Desubscribe") + " " + kind + "  reqId=" + reqId + "  " + symbol + "@" + exchange);
    }
}
