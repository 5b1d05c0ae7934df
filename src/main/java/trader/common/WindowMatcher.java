package trader.common;

import jclient.TradeComponent;

/**
 * Picks a window out of a window collection.
 */
public interface WindowMatcher {
    /**
     * True for the window sought.
     */
    boolean matches(TradeComponent window);
}
