/*
 * On each match, only a candidate with the same conid as the stored contract triggers processing,
 * and it is the stored contract, not the candidate, that is processed.
 */
package ixnorel;

import feature.company.InstrumentListener;
import jclient.Instrument2;

class ContractMatchCallback implements InstrumentListener {

	final ContractProcessor request;
	final Instrument2 contract;

	ContractMatchCallback(ContractProcessor request, Instrument2 contract) {
		this.request = request;
		this.contract = contract;
	}

	public void onMatch(Instrument2 candidate) {
		if (this.contract.getConid() != candidate.getConid()) {
			return;
		}
		ContractProcessor.processContractFor(request, contract);
	}
}
