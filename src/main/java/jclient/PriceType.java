package jclient;

/**
 * How an order's price is given.
 */
public enum PriceType {
   PRICE,
   VOLATILITY,
   BASIS_POINTS,
   /** the price as given, not offset from a market price */
   ABSOLUTE,
   /** the mark price positions are valued at */
   MARK_PRICE,
   /** the kind of price the order type takes by default */
   DEFAULT
}
