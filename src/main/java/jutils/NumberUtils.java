package jutils;

/**
 * Checks on the digits of numbers typed by the user.
 */
public class NumberUtils {

    public static boolean isNumeric(char ch) {
        // Character.isDigit also accepts digits of other scripts, not only '0' to '9'.
        return Character.isDigit(ch);
    }

    /**
     * True for a non-empty text of digits only.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!isNumeric(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** the number the text of digits stands for; Integer.MAX_VALUE for one that is not a number */
    public static int toInt(String str) {
        try {
            // A null text, one outside the int range, or one like "12.5" gives Integer.MAX_VALUE.
            // A sign is accepted here, although isNumeric rejects it.
            return Integer.parseInt(str.trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }
}
