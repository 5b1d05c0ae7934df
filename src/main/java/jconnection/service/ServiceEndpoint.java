package jconnection.service;

/**
 * A data farm the server reports, known by its name, and the type of data it serves.
 */
public final class ServiceEndpoint {
    private final String name;
    private final ServiceType serviceType;

    public ServiceEndpoint(String name, ServiceType serviceType) {
        this.name = name;
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        // Equality goes by name only, so a set keeps one endpoint per name whatever its type. A
        // null name makes equals and hashCode throw.
        return other instanceof ServiceEndpoint && ((ServiceEndpoint) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
