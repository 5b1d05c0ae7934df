package trader.order;

/**
 * What places and tracks the session's orders, as the server side reaches it.
 */
public interface OrderManager {
}
