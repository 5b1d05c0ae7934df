package obtator.jclient.login;

/**
 * One server the launcher can connect to: its host and port; the short name is what the closed
 * choice box shows, the full form host:port is what its list shows.
 */
public class LoginEntry {
    private final String host;
    private final int port;

    public LoginEntry(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Reads "host" or "host:port"; without a port the login's default port is meant. */
    public static LoginEntry parse(String text) {
        String s = text.trim();
        // The port is taken after the last colon, e.g. "h:4002" gives host "h" and port 4002.
        int colon = s.lastIndexOf(':');
        // A port that is not a number throws NumberFormatException; "h" alone takes login.port,
        // else 4001.
        return colon < 0 ? new LoginEntry(s, LoginSettings.getPort()) : new LoginEntry(s.substring(0, colon), Integer.parseInt(s.substring(colon + 1).trim()));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getShortName() {
        return host;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
