package obtator.jconnection;

/**
 * What a connection to a data farm held while it was up: the farm it reached and since when.
 */
public class ConnectionDetails {
    private final String farm;
    /**
     * Milliseconds since the epoch, as toString hands them to java.util.Date.
     */
    private final long connectedSince;

    public ConnectionDetails(String farm, long connectedSince) {
        this.farm = farm;
        this.connectedSince = connectedSince;
    }

    public String getFarm() {
        return farm;
    }

    public long getConnectedSince() {
        return connectedSince;
    }

    public String toString() {
        return farm + " since " + new java.util.Date(connectedSince);
    }
}
