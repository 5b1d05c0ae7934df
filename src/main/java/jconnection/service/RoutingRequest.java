package jconnection.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import obtator.jclient.login.LoginParameters;

/**
 * Asks for the routing of the user's session over the farms known: a route for each farm, then success
 * with the session routed, or failure when no farm is known.
 */
public class RoutingRequest {
    private final LoginParameters credentials;
    private final List endpoints;

    public RoutingRequest(LoginParameters credentials, Collection endpoints) {
        this.credentials = credentials;
        // Copied, so later changes to the caller's collection do not change the routes reported.
        this.endpoints = new ArrayList(endpoints);
    }

    public void start(RoutingListener listener) {
        if (endpoints.isEmpty()) {
            // With no farms, only the failure is reported: no routes and no success.
            listener.onRoutingFailure("No data farm known for " + credentials.getUserName());
            return;
        }
        for (Iterator it = endpoints.iterator(); it.hasNext();) {
            ServiceEndpoint endpoint = (ServiceEndpoint) it.next();
            // Each route takes its type from its endpoint.
            listener.onRoutingData(new ServiceRoute(endpoint, endpoint.getServiceType()));
        }
        // Success names the user, not a farm.
        listener.onRoutingSuccess(credentials.getUserName());
    }
}
