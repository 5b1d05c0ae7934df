/*
 * Runnable that calls PortfolioListenerSupport.notifyListener for its one stored listener while
 * holding the Log.lock() monitor, so the notification is serialized with other code synchronizing
 * on that lock.
 */
package portfolio;

import jclient.Instrument2;

import jutils.Log;

class ListenerRunnable implements Runnable {

    final PortfolioListenerSupport outer;
    final Instrument2 listener;

    ListenerRunnable(final PortfolioListenerSupport outer, final Instrument2 listener) {
        this.outer = outer;
        this.listener = listener;
    }

    public void run() {
        synchronized (Log.lock()) {
            PortfolioListenerSupport.notifyListener(outer, listener);
        }
    }
}
