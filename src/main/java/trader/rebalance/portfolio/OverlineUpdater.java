/*
 * Runs on an instrument event: it finds that instrument's row in the portfolio table's model and
 * passes it to processOverlineChange. Instruments without a row are skipped.
 */
package trader.rebalance.portfolio;

import jclient.DataEvent;
import jclient.Instrument2;
import jclient.InstrumentEvent;
import jclient.Row;

import trader.common.data.table.InstrumentFilter;

class OverlineUpdater implements Runnable {
	
	final DataEvent source;
	final PortfolioTable table;
	
	OverlineUpdater(PortfolioTable table, DataEvent source) {
		this.table = table;
		this.source = source;
	}
	
    public void run() {
    	// The event must be an InstrumentEvent; any other DataEvent fails this cast.
    	Instrument2 instr = ((InstrumentEvent)source).getInstrument();
    	
    	int row; 
    	Row rowItem;

    	// Checked first so that only a present instrument is looked up by index.
    	if (!table.model().containsInstrument(instr))
    		return;
    	row = table.model().indexOf(new InstrumentFilter(instr));
    	rowItem = table.model().getRow(row);
    	table.processOverlineChange(rowItem);
    }
}
