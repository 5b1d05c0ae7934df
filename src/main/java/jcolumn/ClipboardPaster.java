package jcolumn;

import jclient.Contract;
import jclient.CustomTable;
import jclient.Row;
import jclient.RowFilter;

/**
 * Pastes lines of text into a page, one ticker row a line, after a given row. A line is a symbol,
 * or "symbol@exchange".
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
		RowFilter page = table.page();
		int index = row;
		for (String line : lines) {
			String text = line.trim();
			if (text.length() == 0) {
				continue;
			}
			int at = text.indexOf('@');
			String symbol = at < 0 ? text : text.substring(0, at);
			String exchange = at < 0 ? null : text.substring(at + 1);
			index = page.insertRow(index, new Row(new Contract(0, symbol, exchange, null, null, null)));
		}
		page.fireTableDataChanged();
	}
}
