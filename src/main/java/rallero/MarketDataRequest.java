package rallero;

/**
 * A request to the historical data server; the id in its text form routes the responses back.
 */
public interface MarketDataRequest {
    String getRequestId();
}
