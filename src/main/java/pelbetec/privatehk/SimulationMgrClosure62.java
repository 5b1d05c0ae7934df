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

class SimulationMgrClosure62 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure62(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	Component localObject = paramComponent;
	label216: {
	    if (!bool) {
		if (!(localObject instanceof CustomTable)) {
		    break label216;
		}
		getTarget().print("==========");
		localObject = paramComponent;
	    }
	    ScannerTable localScannerTable = (ScannerTable) localObject;
	    int[] arrayOfInt = localScannerTable.getSelectedRows();
	    int j = arrayOfInt.length;
	    for (int k = 0; k < j; k++) {
		int m = arrayOfInt[k];
		Row localRow = localScannerTable.page().getRow(m);
		if (bool)
		    return;
		if (!bool)
		    if ((localRow instanceof ScannerRow)) {
			ScannerRow localScannerRow = (ScannerRow) localRow;
			Instrument2 localInstrument2 = localScannerRow.getInstrument();
			localInstrument2.getMarketData()
				.setMarketDataType(true, MarketDataType.FROZEN_TOP);
			// copy the live values into the frozen record
			DataRecord localRecord = localInstrument2.getMarketData().getFrozenRecord();
			localRecord.setBidPrice(localInstrument2.getMarketData().getLiveRecord().getBidPrice());
			localRecord.setBidSize(localInstrument2.getMarketData().getLiveRecord().getBidSize());
			localRecord.setAskPrice(localInstrument2.getMarketData().getLiveRecord().getAskPrice());
			localRecord.setAskSize(localInstrument2.getMarketData().getLiveRecord().getAskSize());
			localRecord.setLastPrice(localInstrument2.getMarketData().getLiveRecord().getLastPrice());
			localRecord.setLastSize(localInstrument2.getMarketData().getLiveRecord().getLastSize());
			localRecord.setHigh(localInstrument2.getMarketData().getLiveRecord().getHigh());
			localRecord.setLow(localInstrument2.getMarketData().getLiveRecord().getLow());
			localRecord.setClose(localInstrument2.getMarketData().getLiveRecord().getClose());
			localRecord.setOpen(localInstrument2.getMarketData().getLiveRecord().getOpen());
			localRecord.setVolume(localInstrument2.getMarketData().getLiveRecord().getVolume());
			localRecord.setSnapshotTime(localInstrument2.getMarketData().getSnapshotTime(), true);
			localScannerRow.getFrozenCell().setText("yes");
			localInstrument2.getMarketData().notifyObservers(ObserverScope.ALL,
				ObserverType.FROZEN);
			getTarget().print(
				"Frozen data is simulated for "
					+ localInstrument2.getSymbol() + " "
					+ localInstrument2.getDescription());
		    }
		if (bool)
		    break;
	    }
	    if (!bool)
		return;
	}
	getTarget().print("Select a mkt scanner row. Now selected: "
		+ paramComponent.getClass());
    }
}
