package jfix;

/**
 * The type codes of definitions as the strategy builder shows them: an option's right, '1' for a
 * call and '0' for a put.
 */
public class TypeCodes {
    public static final char CALL = '1';
    public static final char PUT = '0';

    /** "C" for a call, "P" for a put, the code itself for any other */
    public static String format(char code) {
        // Any code other than '1' or '0' passes through as its own one-character text, so '2'
        // gives "2".
        switch (code) {
        case CALL:
            return "C";
        case PUT:
            return "P";
        default:
            return String.valueOf(code);
        }
    }
}
