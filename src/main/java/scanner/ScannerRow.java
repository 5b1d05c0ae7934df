package scanner;

import jclient.Contract;
import jclient.Row;

/**
 * A row of a market scanner's results: the contract the scan found, the scan's entry of it (rank,
 * benchmark, frozen flag) and the text of its frozen column.
 */
public class ScannerRow extends Row {
	private final scanner.Contract scanContract;
	private final TextCell frozenCell = new TextCell();

	public ScannerRow(Contract contract) {
		// Rows without a scan entry get an empty one, so the frozen cell still has a flag to read.
		this(contract, new scanner.Contract());
	}

	public ScannerRow(Contract contract, scanner.Contract scanContract) {
		super(contract);
		this.scanContract = scanContract;
		// The frozen text is set once here; it does not follow later changes of the entry's flag.
		frozenCell.setText(scanContract.isFrozen() ? "yes" : "no");
	}

	/** the scan's entry of the row's contract */
	public scanner.Contract getScanContract() {
		return scanContract;
	}

	/** the cell of the frozen column: "yes" while the row shows frozen data */
	public TextCell getFrozenCell() {
		return frozenCell;
	}

	/** A cell that shows a text. */
	public static class TextCell {
		/**
		 * volatile and "" from the start, so a reader on another thread sees the last text and
		 * never null.
		 */
		private volatile String text = "";

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
