package solleza.xml;

/**
 * The reply to a chart data query, as the response processor parses it.
 */
public class QueryResponse {
    /** read by the event classes before each step; non-zero only in another run mode */
    public static int NOTIFY_NAME;

    /** the id of the query answered, as the server echoes it */
    private String m_id;

    public String getQueryId() {
        return m_id;
    }

    /**
     * Subclasses also use this to give a response the id it is passed on under.
     */
    public void setId(String id) {
        m_id = id;
    }
}
