package feature.calendars.ui;

/**
 * Told the view state of a calendar panel; the card panel passes it on to its own listener.
 */
public interface ViewStateListener {
    /**
     * The panel's view state arrives as an ExpiryGroup.
     */
    void forward(ExpiryGroup state);
}
