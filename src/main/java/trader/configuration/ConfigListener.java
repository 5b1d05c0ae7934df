package trader.configuration;

/**
 * Told when the configuration a window shows has changed.
 */
public interface ConfigListener {
    void configChanged();
}
