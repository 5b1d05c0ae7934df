package trader.configuration.data;

import java.awt.Component;

import javax.swing.JCheckBox;

/**
 * Shows a trader configuration in its window: refresh lays the owner out again after a setting
 * has changed.
 */
public class ConfigPresenter implements SettingsPresenter {
    /**
     * The configuration that load reads and save writes; refresh lays out the owner of its
     * context.
     */
    private final TraderConfig config;

    public ConfigPresenter(TraderConfig config) {
        this.config = config;
    }

    /**
     * Shows the configuration's options in the boxes: the buttons panel shown and folded, the
     * underlying, the mouse jumping to a new order, the dashboard and several orders left
     * untransmitted. A box a panel does not have is null.
     */
    public void load(JCheckBox buttons, JCheckBox fold, JCheckBox underlying, JCheckBox jump, JCheckBox dashboard, JCheckBox untransmitted) {
        // Each option goes through select, so a panel may pass null for a box it lacks and that
        // box is skipped.
        select(buttons, config.isShowButtonsPanel());
        select(fold, config.isFoldButtonsPanel());
        select(underlying, config.isShowUnderlying());
        select(jump, config.isJumpMouseToOrder());
        select(dashboard, config.isShowCustomerPanel());
        select(untransmitted, config.isAllowMultipleUntransmittedOrders());
    }

    private static void select(JCheckBox box, boolean selected) {
        if (box != null) {
            box.setSelected(selected);
        }
    }

    /** Takes the boxes' options into the configuration, in the order load shows them. */
    public void save(JCheckBox buttons, JCheckBox fold, JCheckBox underlying, JCheckBox jump, JCheckBox dashboard, JCheckBox untransmitted) {
        // A null box leaves its option in the configuration as it was.
        if (buttons != null) config.setShowButtonsPanel(buttons.isSelected());
        if (fold != null) config.setFoldButtonsPanel(fold.isSelected());
        if (underlying != null) config.setShowUnderlying(underlying.isSelected());
        if (jump != null) config.setJumpMouseToOrder(jump.isSelected());
        if (dashboard != null) config.setShowCustomerPanel(dashboard.isSelected());
        if (untransmitted != null) config.setAllowMultipleUntransmittedOrders(untransmitted.isSelected());
    }

    public void refresh() {
        // With no owner there is nothing to lay out, so refresh does nothing.
        Component owner = config.getContext().getOwner();
        if (owner != null) {
            // invalidate comes first because validate only lays out a container marked invalid;
            // repaint then draws the new layout.
            owner.invalidate();
            owner.validate();
            owner.repaint();
        }
    }
}
