package jfix;

/**
 * A request the client sends to the server; each has a number of its own, counted from 1.
 */
public abstract class FixRequest extends FixField {
    /**
     * Shared by all subclasses and advanced only under the class lock.
     */
    private static int requestCounter;

    public abstract void encode(StringBuffer sb);

    public final void writeTo(StringBuffer sb) {
        encode(sb);
    }

    /** The whole request, ready to send; a request that writes no type of its own (tag 35) is a user message (35=U). */
    public FixMessage toMessage() {
        StringBuffer sb = new StringBuffer();
        encode(sb);
        // Only a type written first counts; otherwise "35=U" goes in front.
        if (sb.indexOf("35=") != 0) {
            sb.insert(0, "35=U" + FixMessage.SEPARATOR);
        }
        // Parsed again, so a repeated tag keeps one value.
        return new FixMessage(sb.toString());
    }

    public void logRequest() {
        jutils.Log.info(getClass().getName() + ": " + this);
    }

    protected static synchronized int getRequestNumber() {
        // The first call gives 1.
        return ++requestCounter;
    }

    protected static void appendInt(StringBuffer sb, int tag, int value) {
        appendIntTag(sb, tag, value);
    }

    protected static void appendString(StringBuffer sb, int tag, String value) {
        appendTag(sb, tag, value);
    }
}
