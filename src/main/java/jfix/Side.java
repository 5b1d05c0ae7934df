package jfix;

/**
 * The side of an order: it buys or it sells.
 */
public enum Side {
    BUY,
    SELL;

    /** the other side of an order's side code: '1' buys, '2' sells */
    public static char opposite(char side) {
        // Any code other than '1', including '5', gives '1'.
        return side == '1' ? '2' : '1';
    }
}
