package solleza.xml;

/**
 * The reply to a chart data query, as the response processor parses it.
 */
public class QueryResponse {
    /** read by the event classes before each step; non-zero only in another run mode */
    public static int NOTIFY_NAME;
}
