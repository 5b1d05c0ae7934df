package solleza;

import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * A subscriber to the historical data server's live data: the server's replies to the queries it
 * submits to the session (ClientContext.submitQuery) come back to it under its subscription key.
 */
public interface HmdsDataSubscriber extends IHmdsDataClient {
    /** the key its queries' replies are routed by, unique in the session */
    String getSubscriptionKey();

    /** the ticker id the live data of the query comes under */
    void onTickerId(RequestId requestId, ResultSetTickerId tickerId);

    /** the bars of the query */
    void onResultSet(RequestId requestId, ResultSet data);

    /** the server refused the query */
    void onQueryError(RequestId requestId, QueryError error);
}
