package jutils;

/**
 * Checks on the digits of numbers typed by the user.
 */
public class NumberUtils {

    public static boolean isNumeric(char ch) {
        // Character.isDigit also accepts non-ASCII digits, which isNumeric(String) then passes.
        return Character.isDigit(ch);
    }

    /**
     * True for a non-empty text of digits only.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!isNumeric(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** the number the text of digits stands for; Integer.MAX_VALUE for one that is not a number */
    public static int toInt(String text) {
        try {
            // Integer.MAX_VALUE stands for "not a number", so a real 2147483647 cannot be told
            // apart. Null text, overflowing digits and empty text all give it.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
