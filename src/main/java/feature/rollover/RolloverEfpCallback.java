/*
 * Receives the result of EFP creation for one candidate. On success it stores the new contract as
 * the next contract. Both outcomes set the failed flag and schedule the manager's refresh, so the
 * wait for all candidates can end.
 */
package feature.rollover;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCreationCallback;

class RolloverEfpCallback implements ContractCreationCallback{
	final RolloverCandidate candidate;

	RolloverEfpCallback(RolloverCandidate candidate){ this.candidate = candidate; }

	@Override
	public void onCreated(Instrument2 nextContract) {
		RolloverCandidate.setNextContract(candidate, nextContract);
		RolloverCandidate.setFailed(candidate, true);
		RolloverManager.scheduleRefreshOf(candidate.rollover);
	}

	@Override
	public void onError(String msg) {
		Log.err( "can't create rollover efp for " + RolloverCandidate.contractOf(candidate));
		RolloverCandidate.setFailed(candidate, true);
		RolloverManager.scheduleRefreshOf(candidate.rollover);
	}
}
