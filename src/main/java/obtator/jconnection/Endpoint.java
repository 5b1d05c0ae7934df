package obtator.jconnection;

import java.io.InputStream;

/**
 * The end of a connection that a reader takes its bytes from.
 */
public interface Endpoint {
    /**
     * MessageReader asks for this stream once, when it is built.
     */
    public InputStream getInputStream();
}
