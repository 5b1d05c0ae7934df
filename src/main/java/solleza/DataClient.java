package solleza;

import solleza.misc.ItemObserver;
import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * A client of the historical data server: it is told of the connection's state, and the
 * responses to its queries are relayed to it under its name (the client name of their request id).
 */
public interface DataClient extends IHmdsDataClient {
    /**
     * The name its responses are routed under, matching the client name in their request id.
     */
    String getName();

    void onConnectionOpened();

    void onConnected();

    void onDisconnected(int errorCode);

    void onPause();

    void onResume();

    void onHistoricalEnd();

    void onReset();

    void onExitSession();

    int getServerVersion();

    boolean isConnected();

    ItemObserver getStats();

    void handleError(RequestId requestId, QueryError error);

    /**
     * The request id comes as a raw string here, unlike in the other relay methods.
     */
    void relayMessage(String requestId, String error);

    void relayError(RequestId requestId, QueryError error);

    void relayTickerId(RequestId requestId, ResultSetTickerId tickerId);

    /**
     * Carries the result set of a query sent by this client.
     */
    void relayResultSet(RequestId requestId, ResultSet resultSet);
}
