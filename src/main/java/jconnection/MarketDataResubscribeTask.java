package jconnection;

import jconnection.service.ServiceType;

import jutils.Log;

class MarketDataResubscribeTask implements Runnable {
    final String account;
    final BuildFlags owner;
    final ServiceType serviceType;
    MarketDataResubscribeTask(BuildFlags owner, String account, ServiceType serviceType) {
        this.owner = owner;
        this.account = account;
        this.serviceType = serviceType;
    }

    /**
     * The subscription filter is reset before resubscribing with the owner's credentials. Data is
     * marked fresh only after the resubscribe returns.
     */
    public void run() {
        Log.log("Resubscribe MD after updating routing table");
        this.owner.getClient().getSubscriptionFilter().reset();
        BuildFlags.getSubscriber(this.owner).resubscribe(this.account, this.serviceType, BuildFlags.getCredentials(this.owner));
        this.owner.getClient().getMarketDataState().setStale(false);
    }
}
