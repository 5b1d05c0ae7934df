package jconnection;

import jclient.MarketData;

import jconnection.service.RoutingRequest;
import jconnection.service.ServiceType;

import jutils.Log;

import obtator.jclient.login.LoginParameters;

/**
 * Asks again for a type of data the session receives once the session is back (after a reconnect):
 * market data is routed over the known farms and every instrument's subscription is sent again;
 * historical data is routed again, and the requests waiting for it run when the route answers.
 */
class DataSubscriber {
    private final ServiceRouting owner;

    DataSubscriber(ServiceRouting owner) {
        this.owner = owner;
    }

    void resubscribe(String account, ServiceType serviceType, LoginParameters credentials) {
        Log.log("Resubscribing " + serviceType + " of " + account + " for " + credentials.getUserName());
        RoutingRequest routing = owner.createRoutingRequest(credentials);
        // Historical data is only routed again; market data subscriptions are not sent again for
        // it.
        if (serviceType == ServiceType.HISTORICAL_DATA) {
            owner.routeHistorical(routing);
            return;
        }
        // The new routing is stored on the owner before it starts. After that, every instrument's
        // subscription is sent again.
        ServiceRouting.setRoutingRequest(owner, routing);
        routing.start(new MarketDataRoutingListener(owner));
        MarketData.subscribeAgain();
    }
}
