package trader.configuration.data;

import jclient.ClientContext;

import jutils.Log;

import trader.action.ConfigureAction;

/**
 * Runs after a settings entry has been applied to its configuration: the settings are marked
 * changed, so the settings file (XML) is written again.
 */
public class SettingsChangedAction implements ConfigureAction {
    private final ConfigurableElement element;
    private final IConfiguration config;

    public SettingsChangedAction(ConfigurableElement element, IConfiguration config) {
        this.element = element;
        this.config = config;
    }

    public void execute() {
        // Only the simple class name of the configuration is logged.
        Log.info("Settings changed: " + element.getName() + " of " + config.getClass().getSimpleName());
        // Only the dirty flag is set here. This method writes nothing itself.
        ClientContext.getInstance().getSettings().setDirty(true);
    }
}
