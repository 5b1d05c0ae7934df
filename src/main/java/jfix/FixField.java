package jfix;

/**
 * A part of a FIX message that writes its own fields as tag=value, each followed by the separator.
 */
public abstract class FixField {
    private int tag;
    /**
     * Left 0 and null by the no-argument constructor, for parts writing several fields.
     */
    private String value;

    protected FixField() {
    }

    /** A single tag=value field, as read from a message */
    protected FixField(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /** The tag of a single field; 0 for a part that writes several */
    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public abstract void writeTo(StringBuffer sb);

    /** Writes the tag even when the value is empty. */
    protected static void appendRawTag(StringBuffer sb, int tag, String value) {
        // A null value is written as empty, giving "tag=" and the separator.
        sb.append(tag).append('=').append(value == null ? "" : value).append(FixMessage.SEPARATOR);
    }

    /** Writes nothing for a missing or empty value. */
    protected static void appendTag(StringBuffer sb, int tag, String value) {
        // A null or empty value leaves the text as it is, so optional tags can be passed
        // unchecked.
        if (value != null && value.length() > 0) {
            appendRawTag(sb, tag, value);
        }
    }

    protected static void appendIntTag(StringBuffer sb, int tag, int value) {
        // Always written, zero included.
        appendRawTag(sb, tag, Integer.toString(value));
    }

    /** The fields as written, with '|' for the separator. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        writeTo(sb);
        // For reading in logs: "35=U" then SOH shows as "35=U|".
        return sb.toString().replace(FixMessage.SEPARATOR, '|');
    }
}
