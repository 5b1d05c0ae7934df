package veldaren.newpage;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.Window;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import feature.configure.ConfigPage;
import feature.configure.ConfigurationManager;
import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;

import jclient.ClientContext;
import jclient.TablePage;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

/**
 * The page settings panel: edits the name, title, description and order flags of one page's
 * settings, which it writes back when the dialog is confirmed.
 */
public class NewPageHost extends JPanel {
    /** Shared mode of the new-page classes; 0 is the normal mode. */
    public static int modeFlag;

    private final PageSettings settings;
    private final boolean newLayout;
    private final JTextField nameField = new JTextField(20);
    private final JTextField titleField = new JTextField(20);
    private final JTextField descriptionField = new JTextField(20);
    /** the account the page is tied to, as its clearing settings show it */
    private final JTextField accountField = new JTextField(20);
    private final JCheckBox checkBox = new JCheckBox(Language.getString("Show_All_Orders"));
    private final JCheckBox subCheckBox = new JCheckBox(Language.getString("Show_Filled_Orders"));
    /** the layouts the page may take, and last the entry that opens the other layouts' page */
    private final JComboBox layoutCombo = new JComboBox();
    /**
     * Compared by identity in applySettings, so only this String instance counts as the other
     * layouts' entry.
     */
    private final String otherLayouts = Language.getString("OtherLayouts") + "...";
    /**
     * Replaced, not changed, by updateSelection.
     */
    private HashSet layoutNames = new HashSet();

    public NewPageHost(PageSettings settings, boolean newLayout) {
        super(new GridLayout(0, 2, 5, 5));
        this.settings = settings;
        this.newLayout = newLayout;
        nameField.setText(settings.getName());
        titleField.setText(settings.getTitle());
        descriptionField.setText(settings.getDescription());
        checkBox.setSelected(settings.isShowAll());
        subCheckBox.setSelected(settings.isShowFilled());
        checkBox.addChangeListener(new CheckBoxStateListener(this));
        add(new JLabel(Language.getString("Name")));
        add(nameField);
        add(new JLabel(Language.getString("Title")));
        add(titleField);
        add(new JLabel(Language.getString("Description")));
        add(descriptionField);
        // the layouts page of the configuration, opened for the page the settings are for
        OtherLayoutsPlugin layoutsPage = new OtherLayoutsPlugin(this);
        JButton layoutsButton = new JButton(layoutsPage.getDisplayName() + "...");
        layoutsButton.setToolTipText(layoutsPage.getTitle());
        layoutsButton.addActionListener(new ActionDelegate(this, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                getContext().getConfigManager().showInFrame(ConfigurationManager.OTHER_LAYOUTS, null);
            }
        }));
        add(layoutsButton);
        final NamedDefaultProvider defaults = new NamedDefaultProvider(this);
        JButton defaultsButton = new JButton(Language.getString("Order_Defaults") + "...");
        // Enabled once, from check() at construction; nothing here updates it later.
        defaultsButton.setEnabled(defaults.check());
        defaultsButton.addActionListener(e -> defaults.editDefaults());
        add(defaultsButton);
        // The combo is filled and its layout selected before the listener is added, so neither
        // step reaches ComboSelectionListener.
        updateSelection(this, layoutCombo);
        // A non-empty stored name is always offered (updateSelection adds it first); an empty one
        // leaves the model's first entry selected.
        layoutCombo.setSelectedItem(settings.getLayoutName());
        layoutCombo.addActionListener(new ComboSelectionListener(this, 0));
        add(new JLabel(Language.getString("Layout")));
        add(layoutCombo);
        add(new JLabel(Language.getString("Account")));
        add(accountField);
        add(checkBox);
        add(subCheckBox);
        ClearingSettingsModel clearing = new ClearingSettingsModel(this);
        ClearingSettingsModel.updateAccountSpecOf(clearing);
        clearing.refresh();
    }

    /**
     * Writes the fields into the settings. An empty name takes the given default; with neither the
     * settings are refused. A negative order keeps the settings' order.
     */
    public boolean applySettings(String defaultName, int order) {
        String name = nameField.getText().trim();
        // Blank after trimming, the name takes the default.
        if (name.isEmpty()) {
            name = defaultName;
        }
        // The default is checked too; when it fails, the notice shows and nothing is written.
        if (!Log.isNotEmpty(name)) {
            Log.showNotice(this, Language.getString("Enter_page_name"));
            return false;
        }
        // Nothing is written before the name check, so a refused call leaves the settings as they
        // were.
        settings.setName(name);
        // A blank title takes the name: title "  " with name "Orders" stores "Orders".
        settings.setTitle(Log.isNotEmpty(titleField.getText().trim()) ? titleField.getText().trim() : name);
        // The description is stored untrimmed, unlike name and title.
        settings.setDescription(descriptionField.getText());
        settings.setShowAll(checkBox.isSelected());
        settings.setShowFilled(subCheckBox.isSelected());
        // The other layouts' entry is in layoutNames too, so it is ruled out first; a null
        // selection leaves the layout name as it was.
        if (layoutCombo.getSelectedItem() != otherLayouts && layoutNames.contains(layoutCombo.getSelectedItem())) {
            settings.setLayoutName((String) layoutCombo.getSelectedItem());
        }
        // A negative order, as applySelection passes with -1, keeps the settings' order.
        if (order >= 0) {
            settings.setOrder(order);
        }
        return true;
    }

    public Window getWindow() {
        // Null while the panel is in no window.
        return SwingUtilities.getWindowAncestor(this);
    }

    static PageSettings getSettings(NewPageHost host) {
        return host.settings;
    }

    static boolean isNewLayout(NewPageHost host) {
        return host.newLayout;
    }

    static JCheckBox getCheckBox(NewPageHost host) {
        return host.checkBox;
    }

    static JTextField getTextField(NewPageHost host) {
        return host.accountField;
    }

    static JCheckBox getSubCheckBox(NewPageHost host) {
        return host.subCheckBox;
    }

    /** the page the settings are for: the page the main window shows, or null */
    static TablePage getRowFilter(NewPageHost host) {
        return getContext().getTabbedPane().getCurrentPage();
    }

    /** the configuration's page of the layouts, or null where the configuration has none */
    static ConfigLayoutManagerPlugin getPlugin(NewPageHost host) {
        ConfigPage page = getContext().getConfigDialog().getPage(ConfigurationManager.OTHER_LAYOUTS);
        // instanceof is also false for a null page, so a missing page gives null.
        return page instanceof ConfigLayoutManagerPlugin ? (ConfigLayoutManagerPlugin) page : null;
    }

    static ClientContext getContext() {
        return ClientContext.getInstance();
    }

    // --- the selection made in the panel, and its reload from the settings

    /** writes the fields into the settings, keeping their name when the name field is empty */
    static void applySelection(NewPageHost host) {
        // The result is dropped: with both the name field and the stored name blank, the notice
        // shows and nothing is written.
        host.applySettings(host.settings.getName(), -1);
    }

    /** the fields show the settings again, as they stand now */
    static void reload(NewPageHost host) {
        host.nameField.setText(host.settings.getName());
        host.titleField.setText(host.settings.getTitle());
        host.descriptionField.setText(host.settings.getDescription());
        host.checkBox.setSelected(host.settings.isShowAll());
        host.subCheckBox.setSelected(host.settings.isShowFilled());
        // The combo is not editable, so a name it does not offer leaves the old selection;
        // otherwise ComboSelectionListener hears this.
        host.layoutCombo.setSelectedItem(host.settings.getLayoutName());
    }

    /** what a refresh of the panel shows again: the fields, from the settings */
    static jclient.Refreshable getRefreshTarget(NewPageHost host) {
        return () -> reload(host);
    }

    // --- the layout combo

    /** the combo entry that opens the other layouts' configuration instead of naming a layout */
    static Object getSelectedLayout(NewPageHost host) {
        return host.otherLayouts;
    }

    /** the entries the combo offers: the layouts' names and the other layouts' entry */
    static HashSet getSelectedItems(NewPageHost host) {
        // The live set; updateSelection replaces it, so a caller holding it keeps the earlier set.
        return host.layoutNames;
    }

    /**
     * Fills the combo again: the page's own layout, the client's layouts and last the other
     * layouts' entry, so a layout made meanwhile is the first entry the combo did not offer before. The model is replaced, so no selection event reaches the combo's listeners.
     */
    static void updateSelection(NewPageHost host, JComboBox combo) {
        HashSet names = new HashSet();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The stored layout comes first even when the client no longer has it.
        if (Log.isNotEmpty(host.settings.getLayoutName())) {
            names.add(host.settings.getLayoutName());
            model.addElement(host.settings.getLayoutName());
        }
        for (Iterator it = getContext().getLayouts().getAll().iterator(); it.hasNext();) {
            String name = ((Layout) it.next()).getName();
            // add is false for a name already listed, so the stored layout is never offered twice;
            // null names are skipped.
            if (name != null && names.add(name)) {
                model.addElement(name);
            }
        }
        // Always added last, so it is the combo's final entry.
        names.add(host.otherLayouts);
        model.addElement(host.otherLayouts);
        host.layoutNames = names;
        // DefaultComboBoxModel selects the first element added, so after a refill the first entry
        // is selected.
        combo.setModel(model);
    }
}
