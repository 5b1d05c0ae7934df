package trader.common;

import jclient.TradeComponent;

/**
 * Something done to each open window or page in turn.
 */
public interface ComponentAction {
    /**
     * Receives one component per call; the caller does the iterating.
     */
    void apply(TradeComponent component);
}
