package obtator.jclient.login;

/** Where the settings of a login live: in the local ini file, or on the server. */
public class LoginConfig {
    /**
     * True for the local ini file, false for the server's settings.
     */
    private final boolean local;

    public LoginConfig(boolean local) {
        this.local = local;
    }

    public boolean isLocal() {
        return local;
    }
}
