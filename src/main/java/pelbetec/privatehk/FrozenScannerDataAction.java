/*
 * Hotkey action that turns the selected rows of the focused market scanner table into simulated
 * frozen data. For each selected scanner row it switches the instrument's market data to frozen
 * top, copies the live record into the frozen record, marks the row's frozen cell and notifies
 * observers. When the focused component is not a table, it prints what is selected instead.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.CustomTable;
import jclient.ObserverType;
import jclient.ObserverScope;
import jclient.Instrument2;
import jclient.Row;
import jclient.ClientContext;
import jclient.record.DataRecord;

import scanner.ScannerRow;
import scanner.ScannerTable;

class FrozenScannerDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    FrozenScannerDataAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	Component focused = component;
	label216: {
	    if (!enabled) {
		// Any component that is not a CustomTable goes to the message at the end, which names its
		// class.
		if (!(focused instanceof CustomTable)) {
		    break label216;
		}
		getTarget().print("==========");
		focused = component;
	    }
	    // Precondition: the table must be a ScannerTable, since the cast throws ClassCastException
	    // for any other CustomTable. An empty selection prints only the separator.
	    ScannerTable table = (ScannerTable) focused;
	    int[] selectedRows = table.getSelectedRows();
	    int count = selectedRows.length;
	    for (int i = 0; i < count; i++) {
		int rowIndex = selectedRows[i];
		Row tableRow = table.page().getRow(rowIndex);
		if (enabled)
		    return;
		if (!enabled)
		    if ((tableRow instanceof ScannerRow)) {
			ScannerRow scannerRow = (ScannerRow) tableRow;
			Instrument2 instrument = scannerRow.getInstrument();
			instrument.getMarketData()
				.setMarketDataType(true, MarketDataType.FROZEN_TOP);
			// copy the live values into the frozen record
			DataRecord frozenRecord = instrument.getMarketData().getFrozenRecord();
			frozenRecord.setBidPrice(instrument.getMarketData().getLiveRecord().getBidPrice());
			frozenRecord.setBidSize(instrument.getMarketData().getLiveRecord().getBidSize());
			frozenRecord.setAskPrice(instrument.getMarketData().getLiveRecord().getAskPrice());
			frozenRecord.setAskSize(instrument.getMarketData().getLiveRecord().getAskSize());
			frozenRecord.setLastPrice(instrument.getMarketData().getLiveRecord().getLastPrice());
			frozenRecord.setLastSize(instrument.getMarketData().getLiveRecord().getLastSize());
			frozenRecord.setHigh(instrument.getMarketData().getLiveRecord().getHigh());
			frozenRecord.setLow(instrument.getMarketData().getLiveRecord().getLow());
			frozenRecord.setClose(instrument.getMarketData().getLiveRecord().getClose());
			frozenRecord.setOpen(instrument.getMarketData().getLiveRecord().getOpen());
			frozenRecord.setVolume(instrument.getMarketData().getLiveRecord().getVolume());
			frozenRecord.setSnapshotTime(instrument.getMarketData().getSnapshotTime(), true);
			scannerRow.getFrozenCell().setText("yes");
			// Observers are notified after every field and the frozen cell are set, so they see
			// the complete frozen record.
			instrument.getMarketData().notifyObservers(ObserverScope.ALL,
				ObserverType.FROZEN);
			getTarget().print(
				"Frozen data is simulated for "
					+ instrument.getSymbol() + " "
					+ instrument.getDescription());
		    }
		if (enabled)
		    break;
	    }
	    if (!enabled)
		return;
	}
	getTarget().print("Select a mkt scanner row. Now selected: "
		+ component.getClass());
    }
}
