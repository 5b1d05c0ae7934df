/*
 * Swing panel for choosing an indicator from an ArIndicatorDescriptor catalog and editing its
 * settings through an IndicatorEditor built for the chosen descriptor's editor type. In edit mode
 * loadSettings binds the child settings at an index and selects its indicator. In create mode the
 * exponential moving average is preselected, and saveSettings creates the child at that index. The
 * panel stacks the name and combo row above the editor's component, and a listener built with this
 * panel is attached to the combo.
 */
package solleza.indicator;

import com.ib.support.ib.NamedEditor;
import com.ib.support.indicator.IndicatorEditor;
import com.ib.support.indicator.IndicatorEditors;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettingsEditor;
import com.ib.support.indicator.LoadMode;

import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.TwsIndicatorSettings;

public class IndicatorSettingsPanel extends JPanel implements IndicatorSettingsEditor
{
    /**
     * Fixed at construction; decides whether load and save bind existing child settings or create
     * new ones, and gates selectByName and setIndexValue.
     */
    private final boolean creating;

    /**
     * Null until loadSettings binds an existing child or saveSettings creates one; while it is
     * null, applySettings loads editor defaults instead.
     */
    private TwsIndicatorSettings currentSettings;
    private final ArIndicatorDescriptor indicatorCatalog;
    private IndicatorEditor indicatorEditor;

    private final JPanel formPanel;
    private final JLabel nameLabel = new JLabel();
    private JComboBox indicatorCombo = new JComboBox();

    private boolean showComponent = true;
    /**
     * Instance name kept outside the editor so rebuild can reapply it after a new editor replaces
     * the old one; starts empty.
     */
    private String pendingName;

    IndicatorSettingsPanel(boolean createMode, ArIndicatorDescriptor descriptor)
    {
        this.pendingName = "";
        this.formPanel = new JPanel(new GridLayout(0, 2, 5, 0));

        this.indicatorCatalog = descriptor;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.creating = createMode;

        // Items follow the catalog's order, and the first one added becomes the selection used to
        // build the initial editor.
        for (IndicatorDescriptor entry : this.indicatorCatalog.getDescriptors())
        {
            if (ChainNode.interestPending != 0)
                break;
            this.indicatorCombo.addItem(entry);
        }

        this.indicatorEditor = IndicatorEditors.create(getSelectedDescriptor().getDefinition().getEditorType());
        this.indicatorCombo.addActionListener(new IndicatorComboListener(this));

        this.formPanel.add(this.nameLabel);
        this.formPanel.add(this.indicatorCombo);
        rebuild();
    }

    public void selectByName(String indicatorName)
    {
        if ((this.creating) || (ChainNode.interestPending != 0))
        {
            selectDescriptor(this.indicatorCatalog.findByName(indicatorName));
        }
    }

    public void setLabelText(String label)
    {
        this.nameLabel.setText(label);
    }

    public void setIndexValue(int level) {
        if ((this.creating) || (ChainNode.interestPending != 0))
        {
            ((NamedEditor)this.indicatorEditor).setIndex(level);
        }
    }

    public void setCustomName(String instanceName)
    {
        // Stored before the editor call so rebuild can restore it; the cast throws
        // ClassCastException if the editor is not a NamedEditor.
        this.pendingName = instanceName;
        ((NamedEditor)this.indicatorEditor).setName(instanceName);
    }

    public void setFormVisible(boolean visible)
    {
        this.formPanel.removeAll();
        if (ChainNode.interestPending != 0)
            return;
        if (visible) {
            this.formPanel.add(this.nameLabel);
            this.formPanel.add(this.indicatorCombo);
        }
        revalidate();
    }

    public void setShowComponent(boolean show)
    {
        this.showComponent = show;
        updateLayout();
    }

    public void loadSettings(TwsIndicatorSettings settings, int index)
    {
        int flag = ChainNode.interestPending;
        if ((flag == 0) && (!this.creating))
        {
            // In edit mode the child at index is bound, so index must lie within
            // settings.getChildren().
            this.currentSettings = settings.getChildren()[index];
        }

        if (!this.creating) {
            selectDescriptor(this.currentSettings.getIndicator());
            if (flag != 0) {
                selectDescriptor(this.indicatorCatalog.findByName("com.ib.indicators.ema.ExponentialMovingAvgIndicator"));
            }
        }
        else {
            // new indicators start out as an exponential moving average
            selectDescriptor(this.indicatorCatalog.findByName("com.ib.indicators.ema.ExponentialMovingAvgIndicator"));
        }
        applySettings();
    }

    public boolean saveSettings(TwsIndicatorSettings settings, int index)
    {
        boolean valid = this.creating;

        if (ChainNode.interestPending == 0)
        {
            // Create mode makes a fresh settings object with the parent's owner and stores it as
            // the child at index before the editor saves into it.
            if (this.creating) {
                this.currentSettings = new TwsIndicatorSettings();
                this.currentSettings.setOwner(settings.getOwner());

                settings.setChild(index, this.currentSettings);
            }

            // In edit mode this needs loadSettings to have run first so currentSettings is bound;
            // the key written comes from the combo's current selection, not the loaded one.
            this.currentSettings.setIndicatorKey(getSelectedDescriptor().getKey());
            valid = this.indicatorEditor.save(this.currentSettings, true);
        }
        return valid;
    }

    private void applySettings()
    {
        if ((ChainNode.interestPending == 0) && (this.currentSettings != null))
        {
            this.indicatorEditor.load(this.currentSettings, LoadMode.DEFAULT);
            return;
        }
        this.indicatorEditor.loadDefaults(LoadMode.DEFAULT);
    }

    private void selectDescriptor(IndicatorInfo descriptor) {
        if (descriptor != null)
            this.indicatorCombo.setSelectedItem(descriptor);
    }

    private IndicatorDescriptor getSelectedDescriptor() {
        return (IndicatorDescriptor)this.indicatorCombo.getSelectedItem();
    }

    private void rebuild() {
        // The name is captured before the editor is replaced and reapplied afterwards, because
        // only setCustomName passes it on to an editor.
        String backupName = getCustomName();

        this.indicatorEditor = IndicatorEditors.create(getSelectedDescriptor().getDefinition().getEditorType());

        applySettings();
        updateLayout();

        setCustomName(backupName);
    }

    private void updateLayout() {
        // Clearing the whole panel first keeps repeated calls from stacking components; the editor
        // component is added only when showComponent is set and the editor supplies one.
        removeAll();
        add(this.formPanel);
        JComponent editcmp;
        if ((ChainNode.interestPending == 0) && (this.showComponent)) {
            editcmp = this.indicatorEditor.getComponent();
            if (ChainNode.interestPending != 0)
            {
                return;
            }

            if (editcmp != null) {
                add(editcmp);
            }
        }
        revalidate();
    }

    private String getCustomName() {
        return this.pendingName;
    }

    static void rebuildFor(IndicatorSettingsPanel panel)
    {
        panel.rebuild();
    }
}
