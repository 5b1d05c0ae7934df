package jconnection;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceRoute;

import obtator.jutils.TimerEvent;
import obtator.jutils.TimerListener;

final class ServiceRemovalCallback implements TimerListener {
    private final ServiceEndpoint service;
    final BuildFlags owner;
    private ServiceRemovalCallback(BuildFlags owner, ServiceEndpoint service) {
        this.owner = owner;
        this.service = service;
    }

    /**
     * When the timer fires, the service's route is removed from the owner's map and closed. If no
     * route was registered there is nothing to close.
     */
    public void onTimer(TimerEvent key) {
        ServiceRoute listener = (ServiceRoute) BuildFlags.getRoutes(this.owner).remove(this.service);
        if (BuildFlags.debug || listener != null) {
            listener.close();
        }
    }

    ServiceRemovalCallback(BuildFlags owner, ServiceEndpoint service, ConnectionStarter marker) {
        this(owner, service);
    }
}
