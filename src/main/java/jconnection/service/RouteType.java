package jconnection.service;

/**
 * Which of an instrument's routes a request takes: its main farm, or the extra one some
 * instruments have (as on their primary exchange).
 */
public enum RouteType {
    MAIN,
    /**
     * Asked on the primary exchange when the request names one; see RouteRequest.create.
     */
    EXTRA
}
