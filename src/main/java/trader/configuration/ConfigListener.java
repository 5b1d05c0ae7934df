package trader.configuration;

/**
 * Told when the configuration a window shows has changed.
 */
public interface ConfigListener {
    void configChanged();

    /**
     * The window's content is now shown in the frame, under its instance tag: it catches up with
     * the configuration as it stands.
     */
    default void updateStatus(javax.swing.JFrame frame, String instanceTag) {
        // By default a window catches up as if its configuration had just changed, and the frame
        // and tag are not used.
        configChanged();
    }
}
