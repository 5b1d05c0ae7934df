package jconnection.service;

/**
 * One entry of the routing table: the farm that serves a type of data. A closed route serves
 * nothing more.
 */
public class ServiceRoute {
    private final ServiceEndpoint endpoint;
    private final ServiceType serviceType;
    /**
     * Volatile so a close on one thread is seen by readers on others. Closing is one-way: nothing
     * here reopens a route.
     */
    private volatile boolean closed;

    public ServiceRoute(ServiceEndpoint endpoint, ServiceType serviceType) {
        this.endpoint = endpoint;
        this.serviceType = serviceType;
    }

    public ServiceEndpoint getEndpoint() {
        return endpoint;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
