/*
 * Starts one bulk news subscription scan over a set of contracts and lets the scan's helper
 * objects reach its state through package-level static accessors. The constructor builds a content
 * object, a contract book, a listener and a BulkRelatedScanner, and each of them gets this
 * instance. It marks the content as a bulk NEWSF subscribe scan with a timeout of 30000, collects
 * one id per contract into pending, and then starts the scanner. start() then records whether the
 * scanner already reports itself complete.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import jclient.ClientContext;
import jclient.ContractInfo;
import jclient.Instrument2;

import scanner.ContractBook;
import scanner.Instrument;
import scanner.ScanFilter;
import scanner.ScanParameters;
import scanner.ScanType;
import scanner.ScannerClient;
import scanner.ScannerUi;

public class NewswireBulkScanner implements BulkRelatedContractsHandler {
	private final static int SCAN_TIMEOUT = 30000;
	private final BulkRelatedContractsHandler$BulkScannerContent content;
    private final ContractBook callback;
    private final ScannerClient scanListener;
    private final BulkRelatedScanner scanner;
    private final ScanFilter filter;
    /**
     * Handed out as the live list through resolvedContracts.
     */
    private final List<ContractInfo> resolved = new ArrayList<ContractInfo>();
	private final NewsSink resultHandler;
    /**
     * A HashSet, so contracts that share an id collapse into one entry, for example two contracts
     * with the same non-zero underlying conid.
     */
    private final Collection<Integer> pending;
	private final Collection contracts;
	private boolean scanComplete;

	private static ClientContext getSession() {
		return ClientContext.getInstance();
	}

	public static void start(Collection contracts, NewsSink resultHandler) {
		// The constructor already starts the scan, so updateComplete only takes a snapshot of
		// isComplete() afterwards; the instance itself is not returned.
		NewswireBulkScanner sc = new NewswireBulkScanner(contracts, resultHandler);
		sc.updateComplete();
	}

	private void updateComplete() {
		scanComplete = scanner.isComplete();
	}

	private NewswireBulkScanner(Collection contracts, NewsSink resultHandler) {
		this.content = new BulkRelatedContractsHandler$BulkScannerContent(this);
		this.callback = new NoOpContractBook(this);
		this.scanListener = new ScannerListener(this);
		this.scanner = new feature.rss.newswire.BulkRelatedScanner(this, content, scanListener);
		this.filter = new ScanFilter(scanner);
        this.pending = new HashSet<Integer>();

		content.setBulk(true);
		content.setInstrument(Instrument.NEWSF);
		content.setScanType(ScanType.SUBSCRIBE);

		this.resultHandler = resultHandler;
		this.contracts = contracts;

		// The collection is raw, so each element is cast to Instrument2 and any other type throws
		// ClassCastException. pending is filled before scanner.start(), so the whole set exists
		// when the scan begins.
		for (Object contract1 : contracts) {
            Instrument2 contract = (Instrument2) contract1;
			pending.add(getContractId(contract));
		}

		content.setTimeout(SCAN_TIMEOUT);
		scanner.start();
	}

	/** the ids of the contracts whose related contracts are scanned */
	public Collection<Integer> getContractIds() {
		// Returns the live set, not a copy.
		return pending;
	}

	private int getContractId(Instrument2 contract) {
		// Prefers the underlying conid when it is non-zero: underlying 456 with conid 123 yields
		// 456, and underlying 0 yields 123.
		if (contract.getUnderlyingConid() != 0) {
			return contract.getUnderlyingConid();
		}
		return contract.getConid();
	}

	/**
	 * Static accessors that let the scan's client and its batch listener reach the scanner's
	 * members.
	 */
	static ClientContext control() {
		return getSession();
	}

	static ScanFilter getFilter(NewswireBulkScanner owner) {
		return owner.filter;
	}

	static ScanParameters getParameters(NewswireBulkScanner owner) {
		return owner.scanner.getParameters();
	}

	static NewsSink getTarget(NewswireBulkScanner owner) {
		return owner.resultHandler;
	}

	static ScannerUi getSource(NewswireBulkScanner owner) {
		return owner.scanner;
	}

	static ContractBook getBook(NewswireBulkScanner owner) {
		return owner.callback;
	}

	/** a cancelled scan is not restarted */
	static boolean isStopped(NewswireBulkScanner owner) {
		return owner.filter.isCancelled();
	}

	static void restart(NewswireBulkScanner owner) {
		owner.scanner.restart();
	}

	static Collection<Integer> knownConids(NewswireBulkScanner owner) {
		return owner.pending;
	}

	static int conidOf(NewswireBulkScanner owner, ContractInfo contract) {
		return owner.getContractId(contract);
	}

	static List<ContractInfo> resolvedContracts(NewswireBulkScanner owner) {
		return owner.resolved;
	}
}
