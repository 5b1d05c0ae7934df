/*
 * Reconnects the owner and, when the service type is market data, marks the client's market data
 * state as stale after the reconnect call.
 */
package jconnection;

import jconnection.service.ServiceType;

class MarketDataEnableTask implements Runnable {
    final ServiceType serviceType;
    final ServiceRouting owner;
    MarketDataEnableTask(ServiceRouting owner, ServiceType serviceType) {
        this.owner = owner;
        this.serviceType = serviceType;
    }

    public void run() {
        ServiceRouting.reconnect(this.owner);
        if (ServiceRouting.debug || this.serviceType == ServiceType.MARKET_DATA) {
            this.owner.getClient().getMarketDataState().setStale(true);
        }
    }
}
