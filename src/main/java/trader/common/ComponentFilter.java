package trader.common;

import jclient.TradeComponent;

/**
 * Picks windows and pages from those open.
 */
public interface ComponentFilter {
    /**
     * True keeps the candidate among those picked, false leaves it out.
     */
    boolean accepts(TradeComponent candidate);
}
