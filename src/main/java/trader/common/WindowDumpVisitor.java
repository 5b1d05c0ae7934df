package trader.common;

import jclient.TradeComponent;

import jutils.Log;

/**
 * Logs each window of a collection for the collection's dump.
 */
class WindowDumpVisitor implements WindowVisitor {
    private final WindowCollection collection;

    WindowDumpVisitor(WindowCollection collection) {
        this.collection = collection;
    }

    public void visit(TradeComponent window) {
        // Every line carries the collection's size, so each entry shows the total it belongs to.
        Log.info("window " + window.getTitle() + (window.isVisible() ? " shown" : " hidden") + " of " + collection.getSize());
    }
}
