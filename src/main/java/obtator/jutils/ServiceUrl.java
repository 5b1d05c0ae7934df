package obtator.jutils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** The address of a web service the client calls. */
public class ServiceUrl {
    private final String address;

    public ServiceUrl(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public URLConnection openConnection() throws IOException {
        // A malformed address fails here, as MalformedURLException, not in the constructor.
        return new URL(address).openConnection();
    }
}
