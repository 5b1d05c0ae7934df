package jclient;

import java.util.HashSet;
import java.util.Set;

import jconnection.service.ServiceEndpoint;

/**
 * The data farms whose subscriptions are blocked.
 */
public class SubscriptionFilter {
    /**
     * Keyed on ServiceEndpoint equality; every access is synchronized on this filter.
     */
    private final Set blocked = new HashSet();

    public synchronized void setBlocked(ServiceEndpoint service, boolean isBlocked) {
        if (isBlocked) {
            // Adding a farm twice or removing one that is absent changes nothing.
            blocked.add(service);
        } else {
            blocked.remove(service);
        }
    }

    public synchronized boolean isBlocked(ServiceEndpoint service) {
        return blocked.contains(service);
    }

    /** Nothing is blocked after a reset. */
    public synchronized void reset() {
        blocked.clear();
    }
}
