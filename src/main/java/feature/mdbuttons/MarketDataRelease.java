/*
 * Undoes MarketDataRefresher's record registration, under the same ignore and filter conditions,
 * so adds and removals stay paired.
 */
package feature.mdbuttons;

import jclient.Instrument2;
import jclient.TablePage;
import jclient.record.RecordListener;

class MarketDataRelease implements MarketDataListener {

    @Override
    public void handle(RecordListener recordData, TablePage filter, Instrument2 instr) {
        if (Instrument2.isIgnored(instr))
            return;
        if (filter == null || !filter.accepts(instr))
        {
            instr.getMarketData().removeRecord(recordData);
        }

    }

}
