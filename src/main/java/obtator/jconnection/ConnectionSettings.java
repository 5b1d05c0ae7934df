package obtator.jconnection;

/**
 * Where a connection goes: the host and port of the server it is made to.
 */
public class ConnectionSettings {
    private final String host;
    private final int port;

    public ConnectionSettings(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String host() {
        return host;
    }

    public int port() {
        return port;
    }

    @Override
    public String toString() {
        // The same host:port form LoginEntry shows, e.g. localhost:4001.
        return host + ":" + port;
    }
}
