package trader.common.factory;

/**
 * A feature window as the factory lists it: whether it is active (open), and activating it.
 */
public interface FactoryItem {
    /**
     * True while the feature's window is open.
     */
    boolean isActive();

    void activate();
}
