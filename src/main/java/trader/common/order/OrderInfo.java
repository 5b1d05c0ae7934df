package trader.common.order;

/**
 * Read-only description of the order a configured column creates.
 */
public interface OrderInfo {
}
