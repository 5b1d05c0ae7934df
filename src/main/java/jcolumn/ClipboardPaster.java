package jcolumn;

import jclient.CustomTable;
import jclient.Row;
import jclient.TablePage;

/**
 * Pastes lines of text into a page, one ticker row a line, after a given row. A line is a symbol,
 * or "symbol@exchange". Each pasted row asks the server for its contract's definition.
 */
public class ClipboardPaster {
	private final String[] lines;
	private final CustomTable table;
	private final int row;

	public ClipboardPaster(String[] lines, CustomTable table, int row) {
		this.lines = lines;
		this.table = table;
		this.row = row;
	}

	public void paste() {
		TablePage page = table.page();
		int index = row;
		for (String line : lines) {
			String text = line.trim();
			// Blank lines are skipped and make no row.
			if (text.length() == 0) {
				continue;
			}
			Row pasted = new Row();
			// The next line goes at the index this returns, not at the original row.
			index = page.insertRow(index, pasted);
			// the row is known by its symbol only until the server sends the contract's definition
			page.getSymbolEntry().enterSymbol(text, pasted);
		}
		// Fired once after all lines, even when nothing was inserted.
		page.fireTableDataChanged();
	}
}
