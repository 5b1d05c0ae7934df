/*
 * Settings entry with one check box bound to the layout's underlying mode. load shows the current
 * mode, and save sets it from the box and applies the layout.
 */
package trader.configuration.data;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.common.tag.Tag;

/**
 * The settings entry of the strategy toolbar: whether the window's layout shows the underlying
 * of each row.
 */
public class ShowUnderlyingSettingsPage extends ConfigurableElement {
    private static final Tag TAG = new Tag("Show_Underlying");

    private final Layout layout;

    public ShowUnderlyingSettingsPage(ClientContext context, Layout layout) {
        super(TAG, ApplicationMode.FINANCIAL_DATA);
        this.layout = layout;
    }

    @Override
    public JComponent createComponent(IContentProvider cp) {
        // The component is the check box itself, which load and save cast back to JCheckBox.
        return TAG.newCheckBox();
    }

    @Override
    public void load(JComponent component) {
        ((JCheckBox) component).setSelected(layout.isUnderlyingMode());
    }

    @Override
    public void save(JComponent component) {
        layout.setUnderlyingMode(((JCheckBox) component).isSelected());
        // apply runs on every save, right after the mode is set, even when the box was not
        // changed.
        layout.apply();
    }

    @Override
    public void refresh(JComponent component) {
        load(component);
    }
}
