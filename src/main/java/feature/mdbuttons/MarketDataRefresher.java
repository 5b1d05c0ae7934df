/*
 * Attaches a record listener to an instrument's market data and, when the quote service holds no
 * top quote for it, starts a subscription that OneShotAccessListener stops again.
 */
package feature.mdbuttons;

import jccp.MarketDataType;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketSubscription;
import jclient.TablePage;
import jclient.record.RecordListener;

class MarketDataRefresher implements MarketDataListener {

    @Override
    public void handle(RecordListener recordData, TablePage filter,
            Instrument2 instr) {
        if (Instrument2.isIgnored(instr))
            return; // ignore this instrument

        MarketSubscription md;

        if (filter == null || !filter.accepts(instr)) // don't refresh if the filter
                                                      // matches this instrument
        {
            md = instr.getMarketData();
            md.addRecord(recordData);

            // If a TOP quote already exists, the record stays attached but no subscription is
            // started.
            if (ClientContext.getInstance().getQuoteService()
                    .findQuote(instr, MarketDataType.TOP) != null)
                return;

            md = instr.getMarketData();

            // The one-shot listener is registered before start, so it is already attached when the
            // subscription begins; it stops the subscription with this same table format.
            if (!md.isActive()) {
                instr.getMarketData().addListener(new OneShotAccessListener(this, instr));
                md = instr.getMarketData();
                md.start(MdButtonsUtilities.getTableFormat(), 100);
            }
        }

    }

}
