package trader.common;

/**
 * The kinds of trading windows by the key their settings are kept under.
 */
public class WindowTypes {
    /**
     * "Rebalance" is the key the rebalance window's settings are kept under.
     */
    public static final WindowTypes REBALANCE = new WindowTypes("Rebalance");

    private final String key;

    private WindowTypes(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
