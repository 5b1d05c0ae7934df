package trader.common;

import jclient.TradeComponent;

/**
 * Walks the nodes of a window tree, each holding one window component.
 */
public interface NodeIterator {

    interface Node {
        TradeComponent getComponent();

        /** the window the node holds; the same as its component */
        default TradeComponent getWindow() {
            return getComponent();
        }
    }

    /**
     * True while next has another node to return.
     */
    boolean hasNext();

    Node next();
}
