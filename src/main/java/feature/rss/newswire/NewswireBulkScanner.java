package feature.rss.newswire;

import java.util.Collection;
import java.util.HashSet;

import jclient.ClientContext;
import jclient.Instrument2;

import scanner.ContractBook;
import scanner.Instrument;
import scanner.MarketScanner;
import scanner.ScanType;
import scanner.ScannerUi;

/**
 * One-shot bulk NEWSF subscribe scan. The constructor starts the scan, and start() only records
 * whether it has already completed.
 */
public class NewswireBulkScanner implements BulkRelatedContractsHandler {
	private final static int SCAN_TIMEOUT = 30000;
	private final BulkRelatedContractsHandler$BulkScannerContent content;
    private final ContractBook callback;
    private final ScannerUi scanListener;
    private final MarketScanner scanner;
	private final NewsSink resultHandler;
    private final Collection<Integer> pending;
	private final Collection contracts;
	private boolean scanComplete;

	private static ClientContext getSession() {
		return ClientContext.getInstance();
	}

	public static void start(Collection contracts, NewsSink resultHandler) {
		NewswireBulkScanner sc = new NewswireBulkScanner(contracts, resultHandler);
		sc.updateComplete();
	}

	private void updateComplete() {
		scanComplete = scanner.isComplete();
	}

	private NewswireBulkScanner(Collection contracts, NewsSink resultHandler) {
		this.content = new BulkRelatedContractsHandler$BulkScannerContent(this);
		this.callback = new NewswireNoOpScanListener(this);
		this.scanListener = new ScannerListener(this);
		// The scanner needs content and scanListener, so both must exist before this line.
		this.scanner = new feature.rss.newswire.Config(this, content, scanListener);
        this.pending = new HashSet<Integer>();

		content.setBulk(true);
		content.setInstrument(Instrument.NEWSF);
		content.setScanType(ScanType.SUBSCRIBE);

		this.resultHandler = resultHandler;
		this.contracts = contracts;

		// Every element must be an Instrument2. pending is a set, so contracts that share an id
		// collapse into one entry.
		for (Object contract1 : contracts) {
            Instrument2 contract = (Instrument2) contract1;
			pending.add(getContractId(contract));
		}

		// 30000 ms, that is 30 seconds, set before start so the scan uses it.
		content.setTimeout(SCAN_TIMEOUT);
		scanner.start();
	}

	/** the ids of the contracts whose related contracts are scanned */
	public Collection<Integer> getContractIds() {
		return pending;
	}

	private int getContractId(Instrument2 contract) {
		// The underlying conid is preferred whenever it is non-zero.
		if (contract.getUnderlyingConid() != 0) {
			return contract.getUnderlyingConid();
		}
		return contract.getConid();
	}
}
