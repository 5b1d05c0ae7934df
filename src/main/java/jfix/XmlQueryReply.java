package jfix;

import java.util.Map;

/**
 * The server's answer to an XML query as it came in.
 */
public class XmlQueryReply {
    private final FixMessage message;

    public XmlQueryReply(Map<Integer, String> fields) {
        this.message = new FixMessage(fields);
    }

    /** the message answers an XML query */
    public static boolean accepts(Map<Integer, String> fields) {
        // Both the request id (320) and the content (6127) must be present; a message lacking
        // either is not taken as an answer. The tags are shared with XmlQueryMessage, so both
        // classes read the same numbers.
        return fields.get(XmlQueryMessage.TAG_REQUEST_ID) != null && fields.get(XmlQueryMessage.TAG_CONTENT) != null;
    }

    public String getField(int tag) {
        return message.getField(tag);
    }

    /** the text of the whole answer */
    public String getPayload() {
        return message.toString();
    }
}
