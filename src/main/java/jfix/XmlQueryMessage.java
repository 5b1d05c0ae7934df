package jfix;

/**
 * An XML query to the server and the server's answer to it. The client code gives no wire form
 * for either; this one is 35=U, 6040=99, the request id in 320, the query in 6123, its maximum
 * rows in 6124, its limit in 6125 and its parameter pair in 6126; the answer, a user message of
 * the sub type the client's handler takes (6040=59), carries the request id and its XML in 6127.
 */
public class XmlQueryMessage extends FixRequest {
    /**
     * This is the 6040 sub type written by encode.
     */
    public static final String TYPE = "99";
    static final int TAG_REQUEST_ID = 320;
    static final int TAG_QUERY = 6123;
    static final int TAG_MAX_ROWS = 6124;
    static final int TAG_LIMIT = 6125;
    static final int TAG_PARAMETERS = 6126;
    static final int TAG_CONTENT = 6127;

    private final String reqId;
    private final String query;
    private final int maxRows;
    private final int limit;
    private final String parameters;
    private final String content;

    public XmlQueryMessage(String reqId, String query, int maxRows, int limit, String parameters) {
        this.reqId = reqId;
        this.query = query;
        this.maxRows = maxRows;
        this.limit = limit;
        this.parameters = parameters;
        // A request carries no content; only an answer read from its text has one.
        this.content = null;
    }

    /** The answer read from the text of its message. */
    public XmlQueryMessage(String payload) {
        FixMessage message = new FixMessage(payload);
        this.reqId = message.getField(TAG_REQUEST_ID);
        this.query = message.getField(TAG_QUERY);
        // The answer does not carry the row limits or parameters, so they are left at 0 and null.
        this.maxRows = 0;
        this.limit = 0;
        this.parameters = null;
        this.content = message.getField(TAG_CONTENT);
    }

    /** the XML of the answer */
    public String getContent() {
        return content;
    }

    public void encode(StringBuffer sb) {
        // encode writes the message type and sub type itself and does not call a superclass
        // encode.
        appendRawTag(sb, 35, "U");
        appendRawTag(sb, 6040, TYPE);
        appendString(sb, TAG_REQUEST_ID, reqId);
        appendString(sb, TAG_QUERY, query);
        appendInt(sb, TAG_MAX_ROWS, maxRows);
        appendInt(sb, TAG_LIMIT, limit);
        // Content is never encoded; it exists only on answers.
        appendString(sb, TAG_PARAMETERS, parameters);
    }
}
