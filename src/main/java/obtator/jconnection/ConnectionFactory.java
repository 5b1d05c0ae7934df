package obtator.jconnection;

import java.io.IOException;

/** Opens the client's connections to the server; FixConnection::new opens a plain socket. */
public interface ConnectionFactory {
    /**
     * Fails with IOException when the connection cannot be opened.
     */
    FixConnection open(String host, int port) throws IOException;
}
