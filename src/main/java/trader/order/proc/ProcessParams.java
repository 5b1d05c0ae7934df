package trader.order.proc;

/**
 * What an order's processing stage is given.
 */
public interface ProcessParams {
}
