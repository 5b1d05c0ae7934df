package trader.configuration.data;

import java.awt.Component;

/**
 * Shows a trader configuration in its window: refresh lays the owner out again after a setting
 * has changed.
 */
public class ConfigPresenter implements SettingsPresenter {
    private final TraderConfig config;

    public ConfigPresenter(TraderConfig config) {
        this.config = config;
    }

    public void refresh() {
        Component owner = config.getContext().getOwner();
        if (owner != null) {
            owner.invalidate();
            owner.validate();
            owner.repaint();
        }
    }
}
