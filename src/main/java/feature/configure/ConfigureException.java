package feature.configure;

/**
 * A configure panel's values could not be stored: the message tells which and why.
 */
public class ConfigureException extends Exception {
    /**
     * Checked, so callers that store a panel's values must handle it.
     */
    public ConfigureException(String message) {
        super(message);
    }
}
