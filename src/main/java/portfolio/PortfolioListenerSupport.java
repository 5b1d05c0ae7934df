/*
 * Keeps the portfolio's change listeners. instrumentChanged only queues a task on the Swing event
 * thread, and notifyListener hands all listeners one shared ChangeEvent whose source is the
 * instrument.
 */
package portfolio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

/**
 * Tells the portfolio's listeners, on the event thread, of each instrument whose position changed;
 * the event's source is the instrument.
 */
class PortfolioListenerSupport {

    /**
     * Copy-on-write lets listeners be added or removed from any thread, even during a
     * notification, and a running loop keeps the list as it was when it began.
     */
    private final List listeners = new CopyOnWriteArrayList();

    void addListener(final ChangeListener listener) {
        listeners.add(listener);
    }

    void removeListener(final ChangeListener listener) {
        listeners.remove(listener);
    }

    void instrumentChanged(final Instrument2 instrument) {
        SwingUtilities.invokeLater(new ListenerRunnable(this, instrument));
    }

    static void notifyListener(final PortfolioListenerSupport support, final Instrument2 instrument) {
        final ChangeEvent event = new ChangeEvent(instrument);
        for (final Object listener : support.listeners) {
            ((ChangeListener) listener).stateChanged(event);
        }
    }
}
