package jccp;

/**
 * Reads the tokens of the old text form of a request.
 */
public class Decoder {
    /** a token that holds a value: not missing and not blank */
    public static boolean isValid(String token) {
        // Whitespace alone counts as no value.
        return token != null && token.trim().length() > 0;
    }
}
