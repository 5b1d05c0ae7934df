/*
 * Button action: unless the contract's access is already refreshing, it attaches the owner's first
 * listener to that access and then starts the refresh. The owner's permission is refreshed on
 * every click regardless.
 */
package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

/**
 * Starts a refresh of the given contract's access unless one is running
 */
class RefreshAction implements ActionListener {

    final HmdsPermissionsBridgePanel owner;

    final Instrument2 contract;

    RefreshAction(HmdsPermissionsBridgePanel owner, Instrument2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    public void actionPerformed(ActionEvent e) {
        if (MdButtonsUtilities.debugFlag || !contract.getAccess().isRefreshing()) {
            // The listener is added before refresh() so that it is in place for changes that
            // refresh reports.
            contract.getAccess().addListener(HmdsPermissionsBridgePanel.firstListenerOf(owner));
            contract.getAccess().refresh();
        }
        HmdsPermissionsBridgePanel.permissionOf(owner).refresh();
    }
}
