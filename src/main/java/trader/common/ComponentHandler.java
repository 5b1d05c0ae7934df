package trader.common;

import jclient.TradeComponent;

/**
 * Handed a component of the program, e.g. to move the cascade point past it.
 */
public interface ComponentHandler {
    /**
     * Called with one component per call; the handler decides what is done with it.
     */
    void cascade(TradeComponent component);
}
