/*
 * On a selection change from the selector whose key matches SelectorTypes.Id, refreshes the owner
 * manager with the account model's current spec. Events from other selectors are ignored.
 */
package jalrotor;

import feature.selector.SelectionObserver;
import feature.selector.SelectorEvent;
import feature.selector.SelectorTypes;

import jutils.Log;

class SelectorListener implements SelectionObserver {

    final AccountManager owner;

    SelectorListener(AccountManager owner) {
        this.owner = owner;
    }

    public void onSelectionChanged(SelectorEvent event) {
        if (Log.matches(event.getSource().getKey(), SelectorTypes.Id.getKey()))
            AccountManager.refreshAccount(owner, AccountSelectionPanel.getController().getAccountModel().getCurrentSpec());
    }
}
