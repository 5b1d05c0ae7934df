package obtator.jconnection;

/** A live connection to the broker's server. */
public interface Connection {
    /**
     * True while the connection to the server is open.
     */
    boolean isConnected();

    void close();
}
