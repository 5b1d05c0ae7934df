package trader.common;

import jclient.TradeComponent;

/**
 * Work done on every window of a collection: it accepts none, so the walk goes on through all.
 */
public abstract class WindowTask implements ComponentFilter {
    public abstract void run(TradeComponent window);

    public boolean accepts(TradeComponent window) {
        run(window);
        // Always false, so a search through the collection never stops early and visits every
        // window.
        return false;
    }
}
