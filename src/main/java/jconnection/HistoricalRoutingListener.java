/*
 * Answers a historical-data routing request for a ServiceRequestQueue: route tables go to the
 * queue's ServiceRouting, and on either success or failure the queue's request is cleared and
 * every waiting request runs.
 */
package jconnection;

import jconnection.service.RoutingListener;
import jconnection.service.ServiceRoute;
import jconnection.service.ServiceType;

import jutils.Log;

class HistoricalRoutingListener implements RoutingListener {
    final ServiceRequestQueue owner;
    HistoricalRoutingListener(ServiceRequestQueue owner) {
        this.owner = owner;
    }

    public void onRoutingData(ServiceRoute routingTable) {
        ServiceRouting.addRoute(this.owner.owner, routingTable);
    }

    public void onRoutingSuccess(String connection) {
        // The request is cleared first, because ServiceRequestQueue.resume drains only when
        // getService() is null.
        ServiceRequestQueue.setService(this.owner, null);

        this.owner.owner.applyRouting(connection, ServiceType.HISTORICAL_DATA);

        ServiceRequestQueue.drainAll(this.owner);
    }

    public void onRoutingFailure(String errorMessage) {
        Log.log("Unable to obtain compatibility routing");

        ServiceRequestQueue.setService(this.owner, null);
        // On failure, fallback routing is switched on and routing is marked as failed; waiting
        // requests still run instead of staying queued.
        ServiceRouting.setFallbackRouting(this.owner.owner, true);
        ServiceRouting.setRoutingFailed(this.owner.owner, true);
        ServiceRequestQueue.drainAll(this.owner);
    }
}
