package jclient;

import java.util.ArrayList;
import java.util.List;

import jutils.DispatchEvent;

/**
 * Utility to register a list of listeners and notify them with need emerges.
 *
 */
public class EventDispatcher {

    private final List listeners;

    public EventDispatcher() {
        listeners = new ArrayList();
    }

    /**
     * Adds a view as a listener
     *
     * @param view the view that will be added to the list
     */
    public void addListener(DispatchListener view) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(view);
    }

    /**
     * Removes a view as a listener
     *
     * @param view the view that will be removed from the list
     */
    public void removeListener(DispatchListener view) {
        listeners.remove(view);
    }

    /**
     * Clear the list of listeners
     */
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Fires the passed event to all listeners
     *
     * @param ev which event happened
     */
    public void fireEvent(DispatchEvent ev) {
        // Iterating over a copy lets a listener add or remove listeners during dispatch. An
        // exception thrown by one listener stops the rest from being notified.
        DispatchListener[] asArray = (DispatchListener[]) listeners.toArray(new DispatchListener[0]);
        for (int i = 0; i < asArray.length; i++) {
            DispatchListener listener = asArray[i];
            listener.handleEvent(ev);
        }
    }
}
