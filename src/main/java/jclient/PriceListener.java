package jclient;

/**
 * Told the outcome of a price request: the price, or, when none came in time, a refresh.
 */
public interface PriceListener {
    void onPriceTick(double price);

    /**
     * Called instead of onPriceTick when no price came in time.
     */
    void onRefresh();
}
