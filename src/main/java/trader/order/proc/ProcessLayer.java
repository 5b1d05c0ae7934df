package trader.order.proc;

/**
 * A stage an order goes through as the server side processes it.
 */
public interface ProcessLayer {
}
