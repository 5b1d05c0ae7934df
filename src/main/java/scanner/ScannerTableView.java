package scanner;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/** The table of a market scanner; while it replaces its rows, clicks on them are not acted on. */
public class ScannerTableView extends TableView {
	/**
	 * volatile, so a change made while rows are replaced is seen where clicks are handled.
	 */
	private volatile boolean updateInProgress;

	public ScannerTableView(TableColumnList columns) {
		super(columns);
	}

	public boolean isUpdating() {
		// Another name for isUpdateInProgress; both read the same flag.
		return isUpdateInProgress();
	}

	public boolean isUpdateInProgress() {
		return updateInProgress;
	}

	public void setUpdateInProgress(boolean updateInProgress) {
		this.updateInProgress = updateInProgress;
	}

	/** The scanner whose rows the table shows; null until the scanner's page hands it on. */
	private volatile MarketScanner scanner;

	/**
	 * Null until setScanner is called; callers must allow for it.
	 */
	public MarketScanner getScanner() {
		return scanner;
	}

	public void setScanner(MarketScanner scanner) {
		this.scanner = scanner;
	}
}
