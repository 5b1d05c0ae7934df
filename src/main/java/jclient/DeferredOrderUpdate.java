package jclient;

import talrenex.OrderId;

class DeferredOrderUpdate implements Runnable {

    final OrderId orderId;
    final Cell cell;
    final long quantity;
    final String price;
    final boolean transmit;
    final OrderUpdater updater;

    DeferredOrderUpdate(OrderUpdater updater, OrderId orderId,
            Cell cell, long quantity, String price, boolean transmit) {
        this.updater = updater;
        this.orderId = orderId;
        this.cell = cell;
        this.quantity = quantity;
        this.price = price;
        this.transmit = transmit;
    }

    public void run() {
        // The full update is only used when tryUpdate returns false. The price goes only to
        // tryUpdate, and the transmit flag only to the fallback.
        if (!OrderUpdater.tryUpdate(updater, orderId, cell, quantity, price)) {
            OrderUpdater.update(updater, orderId, cell, quantity, transmit, false);
        }
    }
}
