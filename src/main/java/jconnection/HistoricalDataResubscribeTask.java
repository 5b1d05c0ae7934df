/*
 * Resubscribes an account's historical data for one service type after the routing table changes.
 * Historical requests are suspended, the owner's subscriber resubscribes with the owner's
 * credentials, and historical requests are then resumed.
 */
package jconnection;

import jconnection.service.ServiceType;

import jutils.Log;

class HistoricalDataResubscribeTask implements Runnable {
    final String account;
    final ServiceRouting owner;
    final ServiceType serviceType;
    HistoricalDataResubscribeTask(ServiceRouting owner, String account, ServiceType serviceType) {
        this.owner = owner;
        this.account = account;
        this.serviceType = serviceType;
    }

    public void run() {
        Log.log("Resubscribe HMDS after updating routing table");
        ServiceRouting.suspendHistorical(this.owner);
        ServiceRouting.getSubscriber(this.owner).resubscribe(this.account, this.serviceType, ServiceRouting.getCredentials(this.owner));
        // Resuming only after resubscribe returns keeps the suspend and resume calls paired around
        // the resubscription.
        ServiceRouting.resumeHistorical(this.owner);
    }
}
