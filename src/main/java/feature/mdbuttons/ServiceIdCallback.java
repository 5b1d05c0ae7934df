/*
 * Contract callback that gathers service ids for a panel. On success, it adds the returned
 * instrument's contract to the set and passes the set, with the original contract, to
 * collectSubscriptionsOf. On error, it logs a warning and requests permissions using the panel's
 * permission contract and the ids gathered so far.
 */
package feature.mdbuttons;

import java.util.Set;

import jclient.Instrument2;
import jclient.Contract;

import jutils.Log;

import trader.common.data.ContractCallback;

class ServiceIdCallback implements ContractCallback {
	final Set serviceIds;
	final Instrument2 contract;
	final HmdsPermissionsBridgePanel panel;

	ServiceIdCallback(HmdsPermissionsBridgePanel panel, Set serviceIds, Instrument2 contract) {
		this.panel = panel;
		this.serviceIds = serviceIds;
		this.contract = contract;
	}

	public void onContract(Instrument2 instrument) {
		// The set is the one given at construction, changed in place, so the caller sees each
		// added id.
		this.serviceIds.add(instrument.getContract());
		HmdsPermissionsBridgePanel.collectSubscriptionsOf(this.panel, this.contract, this.serviceIds);
	}

	public void onError(String errorMessage) {
		Log.warn("Could not get service ids for the underlying contract");
		// The first argument is false, and the ids go in as an array sized to the set's current
		// contents.
		HmdsPermissionsBridgePanel.getContext().getSubscriptionManager().requestPermissions(false,
				HmdsPermissionsBridgePanel.permissionOf(this.panel).getContract(),
				(Contract[]) this.serviceIds.toArray(new Contract[this.serviceIds.size()]));
	}
}
