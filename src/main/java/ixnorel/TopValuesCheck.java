package ixnorel;

/**
 * Decides from the eight top values (prices and sizes) of a market data update whether it is
 * passed on to the API client.
 */
interface TopValuesCheck {
    /**
     * The eight values come as primitives, so none of them can be null.
     */
    boolean test(double b0, double b1, double b2, double b3, double b4, double b5, double b6, double b7);
}
