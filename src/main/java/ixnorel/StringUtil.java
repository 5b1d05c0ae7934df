package ixnorel;

/**
 * Text checks of the API requests' fields.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** whether the text is null or holds nothing but white space */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
