package trader.common;

import jclient.TradeComponent;

/**
 * Is handed each window of a window collection in turn.
 */
public interface WindowVisitor {
    /**
     * Called for each window of the collection in turn.
     */
    void visit(TradeComponent window);
}
