package jconnection.service;

/**
 * How the server routes a service request: over the session's default farm, over a route of
 * its own, or over the historical data farm.
 */
public enum RoutingKind {
    DEFAULT,
    ROUTE,
    /**
     * Sent to the historical data farm, whatever the session's default farm.
     */
    HMDS
}
