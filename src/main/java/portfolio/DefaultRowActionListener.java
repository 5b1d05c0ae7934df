package portfolio;

import jclient.Instrument2;
import jclient.Row;
import jclient.SelectorPopupMenu;

import trader.common.data.table.RowActionListener;

/**
 * A row of the orders table takes the contract picked for it, or the one the typed symbol names.
 */
class DefaultRowActionListener implements RowActionListener {

	public boolean accepts(Row row) {
		// Null rows and header rows never take a contract.
		return row != null && !row.isHeader();
	}

	public void onTextEntered(String cmd, final Row row) {
		SelectorPopupMenu.lookup(cmd, new jsecdef.SecDefListener() {
			public void process(jsecdef.SecDefResponse response, jclient.ClientContext context, jclient.TradeComponent component) {
				// Only the first definition is used, and an empty response leaves the row as it
				// was.
				for (Object def : response.getSecDefs()) {
					onInstrumentSelected(Instrument2.forConid(((jsecdef.SecDef) def).getConid()), row);
					return;
				}
			}
		}, null);
	}

	public void onInstrumentSelected(Instrument2 inst, Row row) {
		row.setContract(inst.getContract());
		// The table is told the row changed, so the new contract shows.
		row.fireChanged();
	}
}
