package feature.configure.plugins.custom;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import feature.configure.ConfigurationManager;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;
import jclient.TablePage;

import jcolumn.Layout;

/**
 * The configuration's page of the page layouts: the client's layouts, that of the page it edits
 * for selected; applied, the page shows the layout selected.
 */
public class ConfigLayoutManagerPlugin extends ConfigurationPlugin {
    private final JList<String> layouts = new JList<String>();
    /**
     * Null with no page: the list then selects nothing and apply changes nothing.
     */
    private TablePage rowFilter;

    public ConfigLayoutManagerPlugin(ConfigurationPlugin parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
        // One selection only, since apply sets a single layout.
        layouts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public String tagName() {
        return ConfigurationManager.OTHER_LAYOUTS;
    }

    /** The page whose layout the page edits from now on, or null for none; the list shows it again. */
    public void setRowFilter(TablePage rowFilter) {
        this.rowFilter = rowFilter;
        load();
    }

    @Override
    public BasePanel getPanel() {
        // Built once, on the first request; later calls return the same panel.
        if (!isPanelBuilt()) {
            SettingsPanel panel = new SettingsPanel();
            panel.add(new JScrollPane(layouts));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }

    /** The layouts are the main window's: before it opens, the list stays as it is. */
    @Override
    public void load() {
        if (getContext().getMainWindow() == null) {
            return;
        }
        // A new model each load, so any selection left from before is gone and is set again from
        // the page's layout.
        DefaultListModel<String> names = new DefaultListModel<String>();
        for (Object layout : getContext().getLayouts().getAll()) {
            names.addElement(((Layout) layout).getName());
        }
        layouts.setModel(names);
        Layout current = rowFilter == null ? null : rowFilter.getLayout();
        // A null name clears the selection; true scrolls the list to the one selected.
        layouts.setSelectedValue(current == null ? null : current.getName(), true);
    }

    @Override
    public void apply() {
        Layout layout = layouts.getSelectedValue() == null ? null
                : getContext().getLayouts().findLayout(layouts.getSelectedValue());
        if (rowFilter != null && layout != null) {
            rowFilter.setLayout(layout);
        }
    }
}
