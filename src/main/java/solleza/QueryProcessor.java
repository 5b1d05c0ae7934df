package solleza;

import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * Receives the responses to the queries sent under its name in one session.
 */
public interface QueryProcessor {
    /**
     * The session whose queries this processor answers.
     */
    int getSessionId();

    /** What its queries ask for; a permission error is handled for supported kinds */
    QueryType getType();

    void onTickerId(RequestId queryId, ResultSetTickerId tickerId);

    void onResultSet(RequestId queryId, ResultSet resultSet);

    /** A market data permission error on a kind of query that works without that permission */
    void handleError(RequestId queryId, QueryError error);

    /**
     * Any other error the server returns for the query.
     */
    void onError(RequestId queryId, QueryError error);
}
