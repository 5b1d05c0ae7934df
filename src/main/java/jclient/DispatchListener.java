package jclient;

import jutils.DispatchEvent;

/**
 * A view that an EventDispatcher notifies of its events.
 */
public interface DispatchListener {
    /**
     * Called once for each event dispatched to the view.
     */
    void handleEvent(DispatchEvent ev);
}
