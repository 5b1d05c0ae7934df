package talrenex;

/**
 * An order's id as the server writes it; ids that differ only in blanks or leading zeros name the
 * same order.
 */
public final class OrderId {

    private final String key;

    /** the id the server gave an order */
    public OrderId(String id) {
        key = normalize(id, false);
    }

    /** whether the id names this order */
    public boolean names(String id) {
        // A null or blank id gives the empty key. That key names only an order that was made from
        // a null or blank id.
        return key.equals(normalize(id, false));
    }

    /**
     * The id as a key: without surrounding blanks and, unless the padding is kept, without leading
     * zeros ("007" gives "7", "000" gives "0"); null gives an empty key.
     */
    public static String normalize(String id, boolean keepPadding) {
        // Blanks go before zeros, so " 007 " also gives "7".
        String key = id == null ? "" : id.trim();
        if (!keepPadding) {
            int start = 0;
            // The loop stops one short of the end, so an id of only zeros keeps its last digit:
            // "000" gives "0", not an empty key.
            while (start < key.length() - 1 && key.charAt(start) == '0') {
                start++;
            }
            key = key.substring(start);
        }
        return key;
    }
}
