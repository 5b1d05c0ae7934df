/*
 * Callbacks through which a connection reports its data farms; ServiceRouting hands out its own
 * implementation from getServiceListener.
 */
package jconnection.service;

import obtator.jconnection.StatusMessage;

import rallero.AllServiceStatus;

/**
 * Told of the farms the server reports and of their state.
 */
public interface ServiceStatusListener {
    public void onSubscriptionFlag(ServiceEndpoint service, boolean enabled);

    /**
     * The service type is passed apart from the endpoint, although the endpoint also carries a
     * type of its own.
     */
    public void onServiceStatus(ServiceEndpoint service, ServiceType serviceType, boolean routed, StatusMessage message, AllServiceStatus status);

    public void onServiceAdded(ServiceEndpoint service);

    public void onServiceMessage(ServiceEndpoint service, StatusMessage message);

    public void onServiceClosed(ServiceEndpoint service);
}
