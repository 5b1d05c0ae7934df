package rallero;

/**
 * A request to the historical data server; the id in its text form routes the responses back.
 */
public interface MarketDataRequest {
    String getRequestId();

    /** the kind of request it is sent as; a query unless the request says otherwise */
    default HmdsRequestType getRequestType() {
        return HmdsRequestType.QUERY;
    }
}
