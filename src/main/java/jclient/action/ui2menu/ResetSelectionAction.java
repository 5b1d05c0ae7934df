/*
 * Toggles the owning settings menu's client connection: a logged-in client is disconnected and
 * nothing else happens. Otherwise it connects, then resets the reset-selection selector and marks
 * it selected, in that order, through the session's selection manager.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.SelectionManager;
import feature.selector.SelectorTypes;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ResetSelectionAction extends TagAction {
    final SettingsMenu owner;

    ResetSelectionAction(SettingsMenu owner, Tag name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        boolean isLoggedIn = owner.getClient().isLoggedIn();
        if (isLoggedIn) {
            owner.getClient().disconnect(true);
            return;
        } else {
            owner.getClient().connect(true);
        }
        SelectionManager selectionManager = getSession().getSelectionManager();
        selectionManager.reset(SelectorTypes.RESET_SELECTION);
        selectionManager.setSelected(SelectorTypes.RESET_SELECTION, true);
    }
    
}
