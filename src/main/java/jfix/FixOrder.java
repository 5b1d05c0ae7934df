package jfix;

/**
 * An order as the server works it: its state.
 */
public interface FixOrder {
    /**
     * The state the server last reported for this order.
     */
    FixOrderState getState();
}
