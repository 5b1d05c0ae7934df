/*
 * Non-repeating scanner client for a bulk newswire scan that forwards the filter and parameters of
 * its owning scanner. Request keys join a per-instance scanner id with a request counter. When
 * contracts arrive it looks up those whose ids are not yet known, paired with SMART, and hands the
 * results to ContractBatchListener. A connection change marks the request complete, resets the
 * filter and restarts the scan unless it was stopped.
 */
package feature.rss.newswire;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanFilter;
import scanner.ScanParameters;
import scanner.ScanResponse;
import scanner.ScannerClient;

import trader.common.AppException;

final class ScannerListener implements ScannerClient {
	final NewswireBulkScanner owner;
	private final String scannerId;
	private int requestCount;

	ScannerListener(NewswireBulkScanner owner) {
		this.owner = owner;
		// The id is drawn once per listener from the scanner service's sequence, so keys from
		// different listeners differ.
		this.scannerId = "SCANNER:" + NewswireBulkScanner.control().getScannerService().nextSequence();
	}

	@Override
	public boolean isRepeating() {
		return false;
	}

	@Override
	public Contracts contractsOf(ScanResponse s) {
		return s.getContracts();
	}

	@Override
	public ScanFilter getFilter() {
		return NewswireBulkScanner.getFilter(owner);
	}

	@Override
	public ScanParameters getParameters() {
		return NewswireBulkScanner.getParameters(owner);
	}

	@Override
	public String getKey() {
		// Example: id SCANNER:7 after two nextKey calls gives SCANNER:7:2.
		return getScannerId() + ":" + getRequestCount();
	}

	public String getScannerId() {
		return scannerId;
	}

	public int getRequestCount() {
		return requestCount;
	}

	@Override
	public String nextKey() {
		// Increments before the key is built, so the first key issued ends in 1, while getKey
		// before any request ends in 0.
		requestCount++;
		return getKey();
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void checkReady() throws AppException {
	}

	@Override
	public void onClose() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onActiveChanged(boolean active) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void reportStatus(String title) {
		// Cancels the filter, then adds a status line to the target; a title Timeout with source
		// name Feed gives "Timeout for Feed".
		NewswireBulkScanner.getFilter(owner).cancel();
		NewswireBulkScanner.getTarget(owner).addItem(title + " for " + NewswireBulkScanner.getSource(owner).getName());
	}

	@Override
	public void handleConnection(boolean connected) {
		// Runs the same way on connect and on disconnect, since the flag is not read.
		NewswireBulkScanner.getFilter(owner).getRequest().getStatus().setComplete(true);
		NewswireBulkScanner.getFilter(owner).reset();
		if (!NewswireBulkScanner.isStopped(owner)) {
			NewswireBulkScanner.restart(owner);
		}
	}

	@Override
	public void subscribeContracts(Contracts contracts) {
		// The filter is cancelled even when the response holds no contracts.
		NewswireBulkScanner.getFilter(owner).cancel();
		if (contracts == null || contracts.size() == 0) {
			return;
		}
		ArConidExchangePair params = new ArConidExchangePair();
		// The Contracts object is iterated as Contract entries through an unchecked cast.
		for (Contract contract : (Iterable<Contract>) contracts) {
			// determine which contracts are new
			if (!NewswireBulkScanner.knownConids(owner).contains(contract.getContractID())) {
				params.add(new ConidExchangePair(contract.getContractID(), "SMART"));
			}
		}
		// Results come back through ContractBatchListener, which reaches the scanner's state
		// through this listener's owner.
		NewswireBulkScanner.control().contractLookup().lookup(params, new ContractBatchListener(this));
	}
}
