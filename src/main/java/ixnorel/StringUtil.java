package ixnorel;

/**
 * Text checks of the API requests' fields.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** whether the text is null or holds nothing but white space */
    public static boolean isBlank(String text) {
        // Uses trim, so only characters up to U+0020 count as white space.
        return text == null || text.trim().isEmpty();
    }

    /** whether the text is null or "" */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** the request line as it is split: without the white space around it; "" for none */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /** the text form's fields as the client wrote them: they come URL-encoded */
    public static String decode(String text) {
        try {
            // A '+' becomes a space, and %XX escapes are read as UTF-8 bytes.
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Cannot happen for UTF-8, which every JVM supports; the text would go back as it
            // came.
            return text;
        }
    }
}
