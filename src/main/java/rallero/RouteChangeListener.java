package rallero;

import java.util.Iterator;

import jclient.ClientEvent;

import jconnection.service.ServiceReadyListener;

/**
 * Follows the session's routing for a store: once its service is routed again, the farms that
 * were lost come back.
 */
class RouteChangeListener implements ServiceReadyListener {
    private final ConnectionStore store;

    RouteChangeListener(ConnectionStore store) {
        this.store = store;
    }

    public void onServiceReady() {
        // Only readiness of this store's own service type counts. Other routing changes are
        // ignored.
        if (!store.getSessionSettings().isServiceReady(store.getServiceType()))
            return;
        // Each farm decides for itself: only farms that reconnect by themselves and are not
        // COMPETING_SESSION connect again.
        for (Iterator iterator = store.getServices().iterator(); iterator.hasNext();)
            ((FarmConnection) iterator.next()).handle(new ClientEvent(ClientEvent.Type.CONNECTED));
    }
}
