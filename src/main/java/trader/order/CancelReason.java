package trader.order;

/**
 * Why the program itself cancels an order, as its log tells: ROLLOVER when a position rolls over
 * to the next contract and the orders of the old one go.
 */
public enum CancelReason {
    /**
     * The only reason; any other self-cancel cause needs its own constant.
     */
    ROLLOVER
}
