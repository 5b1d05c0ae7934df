/*
 * Answers a market-data routing request for ServiceRouting: route tables are added to the owner.
 * Success clears the request, applies the connection, marks market data fresh and refreshes
 * toolbar actions. Failure only logs and clears the request.
 */
package jconnection;

import jconnection.service.RoutingListener;
import jconnection.service.RoutingRequest;
import jconnection.service.ServiceRoute;
import jconnection.service.ServiceType;

import jutils.Log;

class MarketDataRoutingListener implements RoutingListener {
    final ServiceRouting owner;
    MarketDataRoutingListener(ServiceRouting owner) {
        this.owner = owner;
    }

    public void onRoutingData(ServiceRoute serviceTable) {
        ServiceRouting.addRoute(this.owner, serviceTable);
    }

    public void onRoutingSuccess(String connection) {
        // The request is cleared on both success and failure, so it does not stay set after an
        // answer.
        ServiceRouting.setRoutingRequest(this.owner, (RoutingRequest) null);

        this.owner.applyRouting(connection, ServiceType.MARKET_DATA);

        this.owner.getClient().getMarketDataState().setStale(false);
        // Toolbar actions are refreshed only when the client has a window.
        if (ServiceRouting.debug || this.owner.getClient().hasWindow()) {
            this.owner.getClient().getMainWindow().refreshToolbarActions();
        }
    }

    public void onRoutingFailure(String message) {
        Log.log("Unable to obtain compatibility routing");
        ServiceRouting.setRoutingRequest(this.owner, (RoutingRequest) null);
    }
}
