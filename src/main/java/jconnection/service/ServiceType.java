package jconnection.service;

/**
 * The kinds of data service the server routes to its farms.
 */
public enum ServiceType {
    /**
     * Each name must match the type written in the logon's farm list, which is read with valueOf.
     */
    MARKET_DATA,
    HISTORICAL_DATA
}
