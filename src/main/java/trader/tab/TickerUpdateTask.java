/*
 * Applies a ticker set change. It adds the current set's instruments to the session's market data
 * tickers. It then finds the default tickers page and passes the old, current and required sets,
 * with that page, to DefaultTickers.apply.
 */
package trader.tab;

import jclient.Instrument2;
import jclient.PageList;
import jclient.TablePage;

import jcolumn.ColumnRegistry;

import scanner.defaulttickers.DefaultTickers;
import scanner.defaulttickers.TickerSet;

import trader.common.tag.DefaultLocationTag;

class TickerUpdateTask implements Runnable {

    final TickerSet second;
    final TickerSet first;
    final TickerSet third;

    final TickerSelectionListener listener;

    TickerUpdateTask(TickerSelectionListener listener, TickerSet second, 
            TickerSet first, TickerSet third) {
        this.listener = listener;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    
    public void run() {
        Instrument2[] tickers = second.getInstruments();
        // An empty current set skips the add call.
        if (tickers.length > 0) {
            listener.manager.getClient().getSession().getMarketData().getTickers().add(tickers);
        }
        TablePage filter = null;
        PageList columns = listener.manager.getClient().getPages();
        // Pages are scanned in order; the first tickers-type page whose name equals the default
        // tickers page text, ignoring case, is used, and when none matches apply receives null.
        for (int i = 0; i < columns.size(); i++) {
            TablePage candidate = columns.get(i);
            if (candidate.getDescriptor().getType() == ColumnRegistry.TICKERS
                    && DefaultLocationTag.DEFAULT_TICKERS_PAGE.getText().equalsIgnoreCase(candidate.getName())) {
                filter = candidate;
                break;
            }
        }

        // Arguments go in the order first, second, third, which the listener filled as old,
        // current and required.
        DefaultTickers.apply(first, second, third, filter);
    }

}
