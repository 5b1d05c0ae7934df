package trader.configuration;

/**
 * Brings back the windows of one kind from the saved configurations: the content class they are
 * saved as, and the reset that closes them all.
 */
public interface ConfigurationHandler {
    Class getContentClass();

    void reset();
}
