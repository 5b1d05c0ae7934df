package jfix;

/**
 * Reads the action of a combo leg as an API client writes it into its side code.
 */
public final class TagParser {
    private TagParser() {
    }

    /** BUY as '1', SELL as '2', SSHORT as '5', in any case; any other text is refused */
    public static char parse(String action) {
        // Trimming and upper-casing make " sell " read as SELL. A null action throws
        // NullPointerException here rather than IllegalArgumentException.
        switch (action.trim().toUpperCase()) {
            case "BUY":
                return '1';
            case "SELL":
                return '2';
            case "SSHORT":
                return '5';
            default:
                throw new IllegalArgumentException("Invalid leg action: " + action);
        }
    }
}
