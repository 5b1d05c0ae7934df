package jfix;

/**
 * The side of an order: it buys or it sells.
 */
public enum Side {
    BUY,
    SELL
}
