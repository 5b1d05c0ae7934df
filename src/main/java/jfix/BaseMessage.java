package jfix;

/**
 * A request sent as a message of its own type (tag 35); subclasses write the fields of its body.
 */
public abstract class BaseMessage extends FixRequest {
    private final char type;

    protected BaseMessage(char type) {
        this.type = type;
    }

    public char getType() {
        return type;
    }

    public abstract void appendBody(StringBuffer buf);

    @Override
    public void encode(StringBuffer sb) {
        // The type is written first, ahead of every body field.
        appendRawTag(sb, 35, String.valueOf(type));
        appendBody(sb);
    }

    protected static void appendField(StringBuffer buf, int tag, int value) {
        appendIntTag(buf, tag, value);
    }

    /** Writes nothing for a missing or empty text. */
    protected static void appendText(StringBuffer buf, int tag, String text) {
        appendTag(buf, tag, text);
    }
}
