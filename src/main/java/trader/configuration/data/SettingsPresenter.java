package trader.configuration.data;

/**
 * Shows a configuration's settings in its window again after one has changed.
 */
public interface SettingsPresenter {
    /**
     * Called after a setting has changed; ConfigPresenter lays its owner out again.
     */
    void refresh();
}
