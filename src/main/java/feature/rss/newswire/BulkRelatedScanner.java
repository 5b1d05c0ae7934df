package feature.rss.newswire;

import belvalio.ScannerContent;

import scanner.ContractBook;
import scanner.Contracts;
import scanner.MarketScanner;
import scanner.ScanOptions;
import scanner.ScanResponse;
import scanner.ScannerClient;
import scanner.ScannerUi;

import trader.common.AppException;
import trader.common.ScanException;

/**
 * The market scanner of a bulk related-contracts scan. It shows its scan to the scan's client: the
 * contracts found go to the client, its errors are the client's status, and its requests go under
 * the client's key. It starts by asking for the scan parameters and sends the scan once they come,
 * unless its request is already complete.
 */
public class BulkRelatedScanner extends MarketScanner implements ScannerUi {
	private final NewswireBulkScanner handler;
	private final ScannerClient client;

	public BulkRelatedScanner(NewswireBulkScanner handler, ScannerContent content, ScannerClient client) {
		super(content, null);
		// Set after super because this cannot be passed to the superclass constructor; super gets
		// null.
		this.ui = this;
		this.handler = handler;
		this.client = client;
	}

	/** takes a key for the scan and asks for the scan parameters; the scan is sent once they come */
	public void start() {
		// The key must be taken before onOpen and load, so their requests go under the new key.
		client.nextKey();
		client.onOpen();
		load();
	}

	/** whether the scan's request came to its end */
	public boolean isComplete() {
		return client.getFilter().getRequest().getStatus().isComplete();
	}

	@Override
	public ContractBook getBook() {
		return NewswireBulkScanner.getBook(handler);
	}

	public String getName() {
		return "Related contracts";
	}

	public int getCount() {
		return NewswireBulkScanner.resolvedContracts(handler).size();
	}

	public void parametersChanged(boolean resubscribe) {
		// Sends the scan only once parameters exist, and never again once the request is complete.
		if (client.getParameters() != null && !isComplete()) {
			restart();
		}
	}

	public boolean isShowing() {
		// Never reported as showing.
		return false;
	}

	public void refresh() {
		client.onProgress(getCount());
	}

	public void showDisconnected(int reason) {
		// A disconnection and a reset both tell the client that the connection is lost.
		client.handleConnection(false);
	}

	public void reset() {
		client.handleConnection(false);
	}

	public void validate() throws ScanException {
		try {
			client.checkReady();
		} catch (AppException e) {
			// Only the message of the AppException is kept.
			throw new ScanException(e.getMessage());
		}
	}

	public void showError(String message) {
		client.reportStatus(message);
	}

	public boolean canSubscribe() {
		// Subscribing follows whether the client is active.
		return client.isActive();
	}

	public ScanOptions getScanOptions() {
		// The first option is always false; the second follows the client.
		return new ScanOptions(false, client.isRepeating());
	}

	public void close() {
		client.onClose();
	}

	public void onResume() {
		client.onResume();
	}

	public String getScanId() {
		return client.getKey();
	}

	public void unsubscribed(boolean force) {
		// The client is paused whether or not the unsubscribe was forced.
		client.onPause();
	}

	public Contracts toContracts(ScanResponse response) {
		return client.contractsOf(response);
	}

	public void showContracts(Contracts contracts) {
		client.subscribeContracts(contracts);
	}
}
