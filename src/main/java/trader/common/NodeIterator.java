package trader.common;

import jclient.TradeComponent;

/**
 * Walks the nodes of a window tree, each holding one window component.
 */
public interface NodeIterator {

    interface Node {
        TradeComponent getComponent();
    }

    boolean hasNext();

    Node next();
}
