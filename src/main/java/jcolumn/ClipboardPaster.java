package jcolumn;

import jclient.Contract;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.RowFilter;

import jutils.Log;

import trader.common.data.ContractCallback;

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
			Row pasted = new Row(new Contract(0, symbol, exchange, null, null, null));
			index = page.insertRow(index, pasted);
			// the row is known by its symbol only until the server sends the contract's definition
			pasted.getContract().requestDetails(new DefinitionCallback(pasted, page));
		}
		page.fireTableDataChanged();
	}

	/** Puts the contract the server defined into the pasted row. */
	private static class DefinitionCallback implements ContractCallback {
		private final Row row;
		private final RowFilter page;

		DefinitionCallback(Row row, RowFilter page) {
			this.row = row;
			this.page = page;
		}

		public void onContract(Instrument2 contract) {
			row.setContract((Contract) contract);
			page.fireTableDataChanged();
		}

		public void onError(String reason) {
			Log.warn("Pasted row " + row.getContract().getSymbol() + " not resolved: " + reason);
		}
	}
}
