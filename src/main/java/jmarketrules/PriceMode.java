package jmarketrules;

/**
 * What a price list of an order's price offers: the prices themselves.
 */
public enum PriceMode {
  /**
   * This is the only constant, so a price list offers prices and nothing else.
   */
  PRICE
}
