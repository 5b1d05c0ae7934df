package trader.common.factory;

/**
 * A window the application factory lists: whether it is open, and a way to bring it up.
 */
public interface FactoryItem {

    boolean isActive();

    void activate();
}
