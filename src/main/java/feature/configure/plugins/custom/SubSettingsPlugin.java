package feature.configure.plugins.custom;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

import jcolumn.Column;
import jcolumn.ColumnRegistry;

/**
 * A node under a section for one column set of its windows' tables: made under its parent, it joins
 * the parent's nodes; its page lists the set's columns in their order.
 */
public class SubSettingsPlugin extends ConfigurationPlugin {
    private final ColumnRegistry columns;
    private final String name;

    public SubSettingsPlugin(ConfigurationPlugin parent, ColumnRegistry columns, String name, ApplicationMode mode) {
        super(parent, mode);
        this.columns = columns;
        this.name = name;
        // Joins its parent as soon as it is made, so making the node is all it takes to add it.
        parent.addChild(this);
    }

    /** the node's name; a node made without one is named by its column set (the indicators' primary and secondary sets) */
    @Override
    public String tagName() {
        // The name must not be null, as isEmpty would throw; only an empty name falls back to the
        // layout's.
        return name.isEmpty() ? columns.getLayout().getName() : name;
    }

    @Override
    public BasePanel getPanel() {
        if (!isPanelBuilt()) {
            DefaultListModel<String> names = new DefaultListModel<String>();
            // Headers are read once, when the page is first built; later column changes do not
            // show in the list.
            for (Object column : columns.getLayout().getColumns()) {
                names.addElement(((Column) column).getHeaderText());
            }
            SettingsPanel panel = new SettingsPanel();
            panel.add(new JScrollPane(new JList<String>(names)));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }
}
