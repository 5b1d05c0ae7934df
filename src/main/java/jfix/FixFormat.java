package jfix;

/**
 * How the fields of a message are written: tag=value, one after the other, each ended by SOH.
 */
public final class FixFormat {
    /** the separator of the fields, as text */
    public static final String DELIMITER = String.valueOf(FixMessage.SEPARATOR);
    public static final char FIELD_SEPARATOR = FixMessage.SEPARATOR;

    private FixFormat() {
    }
}
