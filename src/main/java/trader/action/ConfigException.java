package trader.action;

/**
 * Thrown when a settings element can't store what its component holds.
 */
public class ConfigException extends Exception {

    /**
     * The message says what could not be stored.
     */
    public ConfigException(String message) {
        super(message);
    }
}
