package scanner;

import trader.common.data.table.BaseTable;

/**
 * A table that shows a market scanner's results; its header menu opens the scanner's settings.
 */
public interface ScannerTable extends BaseTable {
	/**
	 * What the header menu runs to open the scanner's settings.
	 */
	void showScannerSettings();

	/** the scanner tab the table shows the results of */
	ScannerMarker tabable();

	/** the page of the result rows */
	jclient.TablePage page();

	int[] getSelectedRows();

	int getRowCount();
}
