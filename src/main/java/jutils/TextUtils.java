package jutils;

/**
 * String building helpers.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /** appends each part in turn */
    public static StringBuilder append(StringBuilder sb, String[] parts) {
        for (String part : parts) {
            // A null part is written as "null"; the same builder is returned for chaining.
            sb.append(part);
        }
        return sb;
    }

    /** appends each part in turn, a null part as nothing */
    public static StringBuilder appendAll(StringBuilder sb, String[] parts) {
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb;
    }
}
