/*
 * Receives a batch of looked-up contracts for the bulk scanner and adds to the scanner's resolved
 * list each contract whose conid is not already among its known conids. It then pushes that list
 * to the scanner's target.
 */
package feature.rss.newswire;

import jclient.ContractInfo;

import jsecdef.batch.BatchListener;

class ContractBatchListener implements BatchListener {
	final ScannerListener owner;

	ContractBatchListener(ScannerListener owner) {
		this.owner = owner;
	}

	@Override
	public void onContracts(ContractInfo[] batch) {
		for (ContractInfo contract : batch) {
			if (!NewswireBulkScanner.knownConids(owner.owner)
					.contains(NewswireBulkScanner.conidOf(owner.owner, contract))) {
				NewswireBulkScanner.resolvedContracts(owner.owner).add(contract);
			}
		}
		// The whole resolved list is passed, not only this batch; the list is not cleared here.
		NewswireBulkScanner.getTarget(owner.owner).addItems(NewswireBulkScanner.resolvedContracts(owner.owner));
	}
}
