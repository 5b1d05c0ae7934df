package feature.calendars.ui;

/**
 * The view state a calendar panel reports to its listener.
 */
public enum ExpiryGroup {
    /**
     * The only state; a listener is always given DEFAULT.
     */
    DEFAULT
}
