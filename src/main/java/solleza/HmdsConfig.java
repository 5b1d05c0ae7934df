package solleza;

/**
 * Options of the historical data client; in debug mode response failures are logged in full.
 */
public class HmdsConfig {
    private final boolean debug;

    /**
     * Set once. In debug mode, response failures are logged in full.
     */
    public HmdsConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
