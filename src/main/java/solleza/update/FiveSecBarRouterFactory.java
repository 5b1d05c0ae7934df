package solleza.update;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * The session's five-second bar routers, one a ticker id the server gave a live query: a router is
 * made on the first subscription of its ticker id and subscribed to the session's bar feed, and
 * the feed's bars of the ticker id go to it until it is removed.
 */
public class FiveSecBarRouterFactory implements UpdateSourceFactory {
    private final Map<Integer, FiveSecBarRouter> routers = new HashMap<>();

    /**
     * The router of the ticker id, made anew (the old one replaced) when there is none or it was
     * made for other flags or adjustment.
     */
    public synchronized FiveSecBarRouter createUpdateSource(Instrument2 contract, int flags, int tickerId, double priceStep, boolean adjusted) {
        FiveSecBarRouter router = routers.get(tickerId);
        // A router made for other flags or adjustment is replaced in the map, not reused.
        if (router == null || router.needsRecreate(flags, adjusted)) {
            router = new FiveSecBarRouter(this, contract, flags, tickerId, priceStep, adjusted);
            routers.put(tickerId, router);
            // The feed holds this factory for the ticker id, so one listener serves every router
            // made here.
            ClientContext.getInstance().getServices().getBarSubscriptions().add(tickerId, this);
        } else {
            // A reused router only gains the contract; the priceStep passed here is not applied to
            // it.
            router.addContract(contract);
        }
        return router;
    }

    /** the factory of the contract's routers: the session's routers are made here for every contract */
    public UpdateSourceFactory getFactory(Instrument2 contract) {
        return this;
    }

    /** the router of the ticker id's bars of the kind shown, unadjusted */
    public FiveSecBarRouter createUpdateSource(Instrument2 contract, solleza.settings.WhatToShowOption whatToShow, int tickerId, double priceStep, boolean delayed) {
        // The delayed argument is not used, and adjusted is always false here.
        return createUpdateSource(contract, whatToShow.getDataType().getId(), tickerId, priceStep, false);
    }

    /** the subscriber observes none of the routers any more; a router it was the last observer of goes */
    public void release(java.util.Observer subscriber) {
        java.util.List<FiveSecBarRouter> observed;
        synchronized (this) {
            // The routers are copied under the lock, so observers are removed without holding it.
            observed = new java.util.ArrayList<>(routers.values());
        }
        for (FiveSecBarRouter router : observed) {
            // Routers with no observers are skipped.
            if (router.countObservers() > 0) {
                router.deleteObserver(subscriber);
            }
        }
    }

    /** A bar of the ticker id: its start time and packed data */
    public void onBar(int tickerId, long startMillis, byte[] data) {
        FiveSecBarRouter router;
        synchronized (this) {
            router = routers.get(tickerId);
        }
        // Bars of a ticker id with no router are dropped.
        if (router != null) {
            router.processData(startMillis, data);
        }
    }

    synchronized void remove(Integer tickerId) {
        routers.remove(tickerId);
    }

    /** What the bar feed tells of the bars */
    FiveSecBarRouterFactory getListener() {
        return this;
    }
}
