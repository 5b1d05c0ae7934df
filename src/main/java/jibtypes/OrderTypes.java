package jibtypes;

/**
 * The order type as FIX codes it (tag 40).
 */
public final class OrderTypes {
    /**
     * These are the characters sent in FIX tag 40, not numbers to compute with.
     */
    public static final char MARKET = '1';
    public static final char LIMIT = '2';

    private OrderTypes() {
    }
}
