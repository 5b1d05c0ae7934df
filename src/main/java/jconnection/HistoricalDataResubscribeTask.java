package jconnection;

import jconnection.service.ServiceType;

import jutils.Log;

class HistoricalDataResubscribeTask implements Runnable {
    final String account;
    final BuildFlags owner;
    final ServiceType serviceType;
    HistoricalDataResubscribeTask(BuildFlags owner, String account, ServiceType serviceType) {
        this.owner = owner;
        this.account = account;
        this.serviceType = serviceType;
    }

    /**
     * Historical handling is suspended around the resubscribe. Resume is not reached if
     * resubscribe throws.
     */
    public void run() {
        Log.log("Resubscribe HMDS after updating routing table");
        BuildFlags.suspendHistorical(this.owner);
        BuildFlags.getSubscriber(this.owner).resubscribe(this.account, this.serviceType, BuildFlags.getCredentials(this.owner));
        BuildFlags.resumeHistorical(this.owner);
    }
}
