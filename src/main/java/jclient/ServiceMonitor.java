package jclient;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;

/**
 * Watches the state of the data farms.
 */
public interface ServiceMonitor {
    /**
     * Called with the farm, its service type, the routed flag and the status text.
     */
    public void statusChanged(ServiceEndpoint service, ServiceType serviceType, boolean routed, String text);
}
