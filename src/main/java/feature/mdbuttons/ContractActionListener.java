/*
 * On each click, asks the shared context's subscription manager to subscribe to the contracts and
 * underlyings given at construction, passing the arrays as held.
 */
package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract;

class ContractActionListener implements ActionListener {
	final Contract[] contractIds;
	final Contract[] underlyingIds;
	final HmdsPermissionsBridgePanel panel;

	ContractActionListener(HmdsPermissionsBridgePanel panel, Contract[] contracts, Contract[] underlyings) {
		this.panel = panel;
		this.contractIds = contracts;
		this.underlyingIds = underlyings;
	}

	public void actionPerformed(ActionEvent e) {
		HmdsPermissionsBridgePanel.getContext().getSubscriptionManager().subscribe(this.contractIds, this.underlyingIds);
	}
}
