package jconnection;

import jconnection.service.ServiceType;

class MarketDataEnableTask implements Runnable {
    final ServiceType serviceType;
    final BuildFlags owner;
    MarketDataEnableTask(BuildFlags owner, ServiceType serviceType) {
        this.owner = owner;
        this.serviceType = serviceType;
    }

    /**
     * After reconnecting, market data is flagged stale. Other service types leave the flag
     * unchanged.
     */
    public void run() {
        BuildFlags.reconnect(this.owner);
        if (BuildFlags.debug || this.serviceType == ServiceType.MARKET_DATA) {
            this.owner.getClient().getMarketDataState().setStale(true);
        }
    }
}
