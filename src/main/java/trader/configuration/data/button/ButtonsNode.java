package trader.configuration.data.button;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.Tag;
import trader.configuration.data.ConfigurableElement;
import trader.configuration.data.TraderConfig;

/**
 * The settings entry of a window's buttons panel: whether it is shown. The owning
 * configuration, when given, is told too, so its window shows or hides the panel.
 */
public class ButtonsNode extends ConfigurableElement {
    private static final Tag TAG = new Tag("Show_Buttons_Panel");

    private final ButtonsMgr buttonsMgr;
    /**
     * May be null; then only the manager keeps the setting.
     */
    private final TraderConfig owner;

    public ButtonsNode(ButtonsMgr buttonsMgr, TraderConfig owner) {
        super(TAG, ApplicationMode.TRADING);
        this.buttonsMgr = buttonsMgr;
        this.owner = owner;
    }

    @Override
    public JComponent createComponent(IContentProvider cp) {
        return TAG.newCheckBox();
    }

    /**
     * Load reads the manager, not the owner's flag.
     */
    @Override
    public void load(JComponent component) {
        ((JCheckBox) component).setSelected(buttonsMgr.isEnabled());
    }

    @Override
    public void save(JComponent component) {
        boolean show = ((JCheckBox) component).isSelected();
        // The manager is refreshed at once so open panels show or hide now; the owner's flag is
        // then set to agree with it.
        buttonsMgr.setEnabled(show);
        buttonsMgr.refresh();
        if (owner != null)
            owner.setShowButtonsPanel(show);
    }

    @Override
    public void refresh(JComponent component) {
        load(component);
    }
}
