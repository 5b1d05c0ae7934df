package rallero;

/**
 * Kinds of request to the historical data server: the message type they are sent as, the sub type
 * (0: none), whether the body is an XML document, and whether several requests may share one
 * message (as a list).
 */
public enum HmdsRequestType {
    /**
     * All kinds are sent as type 'W' with no sub type and an XML body. Only a scanner subscription
     * cannot share a message with other requests.
     */
    QUERY('W', 0, true, true),
    CANCEL_QUERY('W', 0, true, true),
    FUNDAMENTALS_REQUEST('W', 0, true, true),
    FUNDAMENTALS_CANCEL('W', 0, true, true),
    SCANNER_SUBSCRIPTION('W', 0, true, false);

    private final char type;
    private final int subType;
    private final boolean xmlBody;
    private final boolean group;

    private HmdsRequestType(char type, int subType, boolean xmlBody, boolean group) {
        this.type = type;
        this.subType = subType;
        this.xmlBody = xmlBody;
        this.group = group;
    }

    public char type() {
        return type;
    }

    public int subType() {
        return subType;
    }

    public boolean hasXmlBody() {
        return xmlBody;
    }

    public boolean canGroup() {
        return group;
    }
}
