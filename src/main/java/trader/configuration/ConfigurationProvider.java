package trader.configuration;

/**
 * A window that shows its configuration and takes it again when it changes.
 */
public interface ConfigurationProvider {
    /**
     * Called again on each change, so it has to allow repeated calls.
     */
    void applyConfig();
}
