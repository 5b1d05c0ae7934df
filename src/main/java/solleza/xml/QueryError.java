package solleza.xml;

/**
 * The server's refusal of a query: an error code and its text, flagged when the user lacks the
 * market data permission the query needs.
 */
public class QueryError extends QueryResponse {
    private int m_errorCode;
    private String m_text;
    private boolean m_permissionError;

    public int getErrorCode() {
        return m_errorCode;
    }

    public String getText() {
        return m_text;
    }

    /** The text shown to the user and passed on to API clients */
    public String getMessage() {
        // The same text as getText; it is null while never set.
        return m_text;
    }

    public boolean isPermissionError() {
        return m_permissionError;
    }

    @Override
    public String toString() {
        // getQueryId is the id the server echoed, kept in QueryResponse.
        return "QueryError[" + getQueryId() + " " + m_errorCode + " " + m_text + "]";
    }
}
