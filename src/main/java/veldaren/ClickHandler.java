package veldaren;

/**
 * Told when a value was chosen in a popup list.
 */
public interface ClickHandler {

    /**
     * Carries no value or event.
     */
    void clicked();
}
