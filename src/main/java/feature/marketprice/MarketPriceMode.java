package feature.marketprice;

/**
 * Whether a window shows the market price of its instrument.
 */
public enum MarketPriceMode {
    SHOW,
    /**
     * The starting mode of MarketPriceController, with its label hidden.
     */
    HIDE
}
