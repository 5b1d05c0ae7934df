/*
 * Waits for the historical data service to be ready, then runs its pending request and unregisters
 * itself; while the service is not yet ready, it stays registered for the next notification.
 */
package jconnection;

import jconnection.service.PendingRequest;
import jconnection.service.ServiceReadyListener;
import jconnection.service.ServiceType;

class HistoricalDataCallback implements ServiceReadyListener {
    final PendingRequest service;
    final ServiceRouting owner;
    HistoricalDataCallback(ServiceRouting owner, PendingRequest service) {
        this.owner = owner;
        this.service = service;
    }

    public void onServiceReady() {
        if (!ServiceRouting.debug) {
            if (!this.owner.isServiceReady(ServiceType.HISTORICAL_DATA)) {
                return;
            }
            this.service.execute();
        }
        // Unregistering after the run keeps later ready notifications from executing the request
        // again.
        this.owner.removeReadyListener(this);
    }
}
