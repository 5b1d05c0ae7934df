/*
 * Flips the trader config's show-customer-panel flag for the owning settings menu.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.SelectionManager;
import feature.selector.SelectorTypes;

import trader.action.TagAction;
import trader.common.tag.Tag;
import trader.configuration.data.TraderConfig;

class ToggleConfigAction extends TagAction {
    
    final SettingsMenu owner;

    ToggleConfigAction(SettingsMenu owner, Tag name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        // When the panel is about to be shown, the customer-panel selector is selected first
        // unless it already is. For example, false becomes true after selecting, while true
        // becomes false without touching the selection.
        boolean isShow = owner.getClientContext2().getTraderConfig().isShowCustomerPanel();
        if (!isShow) {
            SelectionManager selectionManager = getSession().getSelectionManager();
            if (!selectionManager.isSelected(SelectorTypes.CUSTOMER_PANEL)) {
                selectionManager.select(SelectorTypes.CUSTOMER_PANEL);
            }
        }
        TraderConfig traderConfig = owner.getClientContext2().getTraderConfig();
        traderConfig.setShowCustomerPanel(!isShow);
    }

}
