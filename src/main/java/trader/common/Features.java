package trader.common;

/**
 * The trading features whose hotkeys are configured on their own, by the name of their hotkey set.
 */
public class Features {
    public static final Features REBALANCE = new Features("Rebalance");

    private final String name;

    /**
     * Private: the constants are the only instances, so they can be compared by identity.
     */
    private Features(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
