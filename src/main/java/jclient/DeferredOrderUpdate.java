package jclient;

import talrenex.OrderId;

class DeferredOrderUpdate implements Runnable {

    final OrderId orderId;
    final Cell cell;
    final long value;
    final String text;
    final boolean flag;
    final OrderUpdater updater;

    DeferredOrderUpdate(OrderUpdater updater1, OrderId orderId1,
            Cell cell1, long l, String s, boolean flag1) {
        updater = updater1;
        orderId = orderId1;
        cell = cell1;
        value = l;
        text = s;
        flag = flag1;
    }

    public void run() {
        // The full update is only used when tryUpdate returns false. The text goes only to
        // tryUpdate, and the flag only to the fallback.
        if (!OrderUpdater.tryUpdate(updater, orderId, cell, value, text)) {
            OrderUpdater.update(updater, orderId, cell, value, flag, false);
        }
    }
}
