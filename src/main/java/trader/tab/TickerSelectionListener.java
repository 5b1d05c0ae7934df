/*
 * Ticker listener that, on each change, queues a TickerUpdateTask through Log.invokeLater.
 */
package trader.tab;

import jutils.Log;

import scanner.defaulttickers.TickerListener;
import scanner.defaulttickers.TickerSet;

class TickerSelectionListener implements TickerListener {

    final TabManager manager;

    TickerSelectionListener(TabManager manager) {
        this.manager = manager;
    }

    
    public void onTickersChanged(TickerSet old, TickerSet current, 
            TickerSet required) {
        // The task takes the current set before the old one, so current lands in its second field
        // and old in its first.
        Log.invokeLater(new TickerUpdateTask(this, current, old, required));
    }

}
