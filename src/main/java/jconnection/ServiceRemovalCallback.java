/*
 * Timer callback that removes an endpoint's route from the owner's route map and closes that route
 * when one was present. It runs when its timer fires, not when the endpoint closes.
 */
package jconnection;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceRoute;

import obtator.jutils.TimerEvent;
import obtator.jutils.TimerListener;

final class ServiceRemovalCallback implements TimerListener {
    private final ServiceEndpoint service;
    final ServiceRouting owner;
    private ServiceRemovalCallback(ServiceRouting owner, ServiceEndpoint service) {
        this.owner = owner;
        this.service = service;
    }

    public void onTimer(TimerEvent key) {
        ServiceRoute listener = (ServiceRoute) ServiceRouting.getRoutes(this.owner).remove(this.service);
        if (ServiceRouting.debug || listener != null) {
            listener.close();
        }
    }

    /**
     * The ConnectionStarter argument is never read; it only selects this package-visible
     * constructor.
     */
    ServiceRemovalCallback(ServiceRouting owner, ServiceEndpoint service, ConnectionStarter marker) {
        this(owner, service);
    }
}
