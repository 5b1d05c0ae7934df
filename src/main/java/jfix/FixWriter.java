package jfix;

/**
 * Appends tag=value fields to a message being written, each ended by the SOH separator.
 */
public class FixWriter {
    public static final char SOH = '\001';

    private FixWriter() {
    }

    public static void append(StringBuffer sb, int tag, String value) {
        // For example, tag 55 with "IBM" adds "55=IBM" followed by SOH. The tag is written in
        // decimal.
        sb.append(tag).append('=').append(value).append(SOH);
    }

    public static void append(StringBuffer sb, int tag, int value) {
        append(sb, tag, String.valueOf(value));
    }
}
