package feature.configure.plugins.generic;

import javax.swing.JLabel;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;

import ji18n.Language;

import jclient.ApplicationMode;

import jcolumn.Layout;

/**
 * A node for the settings of a kind of window, with the layouts of its tables; the pages of its
 * settings are the nodes under it, its own page tells what the settings are for.
 */
public abstract class SettingsPlugin extends ConfigurationPlugin {
    private final Object settings;
    private final Layout[] layouts;

    protected SettingsPlugin(ConfigurationPlugin parent, Object settings, boolean shared, Layout[] layouts, ApplicationMode mode) {
        super(parent, mode);
        this.settings = settings;
        this.layouts = layouts;
    }

    protected SettingsPlugin(ConfigurationPlugin parent, Object settings, boolean shared, ApplicationMode mode) {
        // Without layouts the node has an empty array, never null.
        this(parent, settings, shared, new Layout[0], mode);
    }

    /** the settings the node edits */
    public Object getSettings() {
        return settings;
    }

    /** the setting of the name among the node's settings, which keep one by name; its value is null where none is kept */
    public java.util.Map.Entry<String, Object> getSetting(String name) {
        // The settings must be a Map, else the cast throws ClassCastException; a name not kept
        // gives an entry whose value is null.
        return new java.util.AbstractMap.SimpleImmutableEntry<String, Object>(name, ((java.util.Map<?, ?>) settings).get(name));
    }

    public Layout[] getLayouts() {
        return layouts;
    }

    @Override
    public BasePanel getPanel() {
        // The flag, not a null check, guards the build, since the base getPanel would otherwise
        // make a plain panel; the panel is set before super is called so super returns it.
        if (!isPanelBuilt()) {
            SettingsPanel panel = new SettingsPanel();
            panel.add(new JLabel(Language.get(description())));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }
}
