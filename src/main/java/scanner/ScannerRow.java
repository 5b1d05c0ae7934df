package scanner;

import jclient.Contract;
import jclient.Row;

/**
 * A row of a market scanner's results: the contract the scan found.
 */
public class ScannerRow extends Row {
	public ScannerRow(Contract contract) {
		super(contract);
	}
}
