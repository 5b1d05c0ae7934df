package jfix;

/**
 * The characters of the message format.
 */
public final class FixConstants {
    /** the separator of the fields, SOH */
    public static final char FIELD_SEPARATOR = FixMessage.SEPARATOR;
    public static final char SOH = FixMessage.SEPARATOR;

    private FixConstants() {
    }
}
