package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

/**
 * The "Options" page of a section: a panel of the section's options, built the first time it is
 * asked for.
 */
public abstract class OptionsPlugin extends ConfigurationPlugin {

    protected OptionsPlugin(ConfigurationPlugin parentPlugin, ApplicationMode mode) {
        super(parentPlugin, mode);
    }

    @Override
    public String tagName() {
        return "Options";
    }

    /** Adds the section's options to its new panel. */
    protected abstract void addOptions(OptionsPanel panel);

    @Override
    public BasePanel getPanel() {
        // Built on first request only, so addOptions runs once per plugin.
        if (!isPanelBuilt()) {
            OptionsPanel panel = new OptionsPanel();
            // Options are added before the panel is set, so the page never shows without them.
            addOptions(panel);
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }
}
