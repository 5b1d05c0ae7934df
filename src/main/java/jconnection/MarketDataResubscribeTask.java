/*
 * Resubscribes an account's market data after the routing table changes. The subscription filter
 * is reset first, then the subscriber resubscribes with the owner's credentials.
 */
package jconnection;

import jconnection.service.ServiceType;

import jutils.Log;

class MarketDataResubscribeTask implements Runnable {
    final String account;
    final ServiceRouting owner;
    final ServiceType serviceType;
    MarketDataResubscribeTask(ServiceRouting owner, String account, ServiceType serviceType) {
        this.owner = owner;
        this.account = account;
        this.serviceType = serviceType;
    }

    public void run() {
        Log.log("Resubscribe MD after updating routing table");
        this.owner.getClient().getSubscriptionFilter().reset();
        ServiceRouting.getSubscriber(this.owner).resubscribe(this.account, this.serviceType, ServiceRouting.getCredentials(this.owner));
        // Market data is marked fresh again only after the resubscribe call returns.
        this.owner.getClient().getMarketDataState().setStale(false);
    }
}
