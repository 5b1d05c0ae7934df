package jutils;

/**
 * Text checks and error logging for the API requests.
 */
public final class StringUtilityEx {
    private StringUtilityEx() {
    }

    public static boolean isNotEmpty(String s) {
        // Null and "" are empty, but " " is not: blanks count as text.
        return s != null && s.length() > 0;
    }

    public static void logError(Throwable t) {
        Log.logError(t);
    }
}
