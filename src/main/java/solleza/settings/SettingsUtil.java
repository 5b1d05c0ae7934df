package solleza.settings;

import belvalio.Settings;

/**
 * The numbered values of the live bar settings. The session's settings hold none of their own, so
 * each number has its fixed value.
 */
public final class SettingsUtil {
    /** 5: the most seconds of missed live bars that a poll after a pause asks for again, an hour */
    public static final int MAX_POLL_SECONDS = 5;

    /**
     * 3600 seconds is the hour of MAX_POLL_SECONDS; 5 is the setting's number, not a count of
     * seconds.
     */
    private static final double MAX_POLL_SECONDS_VALUE = 3600;

    private SettingsUtil() {
    }

    /** the value of the numbered setting */
    public static double getValue(int id, Settings settings) {
        if (id == MAX_POLL_SECONDS) {
            return MAX_POLL_SECONDS_VALUE;
        }
        // Any other number is an error; settings is not read.
        throw new IllegalArgumentException("no live bar setting " + id);
    }
}
