package jalrotor.defaults;

/**
 * An account seen through a wealth manager's key: the windows that show it also take in the
 * accounts the manager's key covers.
 */
public class WMAccountSpec extends AccountSpec {
    private final String wmKey;

    public WMAccountSpec(String account, String wmKey) {
        // The wealth manager key has no part in equals or hashCode, which go by name only.
        super(account);
        this.wmKey = wmKey;
    }

    public String getWmKey() {
        return wmKey;
    }
}
