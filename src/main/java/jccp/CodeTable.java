package jccp;

/**
 * The currency codes (ISO 4217) a request may give.
 */
public final class CodeTable {
    private CodeTable() {
    }

    /** the text is a currency's code */
    public static boolean contains(String code) {
        // Only three-letter texts are looked up, and case does not matter, since the code is
        // upper-cased.
        if (code == null || code.length() != 3) {
            return false;
        }
        try {
            return java.util.Currency.getInstance(code.toUpperCase()).getCurrencyCode().equals(code.toUpperCase());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
