/*
 * Button action that starts a subscription for one contract. It seeds a set with the contract's
 * getContract() value, then hands the owner, the contract and the set to
 * HmdsPermissionsBridgePanel.collectSubscriptionsOf.
 */
package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import jclient.Instrument2;

class AddSubscriptionAction implements ActionListener {

    final HmdsPermissionsBridgePanel owner;

    final Instrument2 contract;

    AddSubscriptionAction(HmdsPermissionsBridgePanel owner, Instrument2 contract) {
        this.owner = owner;
        this.contract = contract;
    }

    public void actionPerformed(ActionEvent e) {
        // A new set is built on every click, so entries from earlier clicks are not carried over.
        Set mdms = new HashSet();
        mdms.add(contract.getContract());
        HmdsPermissionsBridgePanel.collectSubscriptionsOf(owner, contract, mdms);
    }
}
