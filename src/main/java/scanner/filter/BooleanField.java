package scanner.filter;

/** A filter whose value is yes or no, sent as "true" or "false". */
public class BooleanField {
    /** the value of the text ("true", "1" or "yes" count as yes); the default when the text is empty */
    public static String parse(String text, boolean defaultValue) {
        if (text == null || text.trim().length() == 0) {
            return String.valueOf(defaultValue);
        }
        String value = text.trim();
        // Any other text, such as "no" or "0", gives "false"; the default applies only to blank
        // text.
        return String.valueOf("true".equalsIgnoreCase(value) || "1".equals(value) || "yes".equalsIgnoreCase(value));
    }
}
