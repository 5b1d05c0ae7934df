package trader.common;

import jclient.TradeComponent;

/**
 * A place in a pool of windows; it is free until a window is put in it.
 */
public class Slot implements NodeIterator.Node {
    private TradeComponent component;

    /** the window the slot holds; null while free */
    public TradeComponent getComponent() {
        return component;
    }

    /** puts the window in the slot, or frees it with null */
    public void setComponent(TradeComponent component) {
        // Nothing is checked: a window already held is replaced.
        this.component = component;
    }
}
