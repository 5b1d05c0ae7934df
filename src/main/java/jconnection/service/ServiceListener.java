package jconnection.service;

import obtator.jconnection.ConnectionEvent;

import rallero.AllServiceStatus;

/**
 * Told of the data farms of a connection store: each farm coming up or going down, with the
 * state of all farms taken together, and a farm that is kept although it is not connected.
 */
public interface ServiceListener {
    public void onStatusChanged(SessionKey key, ServiceType serviceType, boolean connected, ConnectionEvent event, AllServiceStatus status);

    public void onConnected(SessionKey key);

    public void onDisconnected(SessionKey key, ConnectionEvent event);

    /**
     * The farm is kept although not connected; this is separate from onDisconnected.
     */
    public void onStale(SessionKey key);
}
