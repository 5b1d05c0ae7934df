package jclient;

/**
 * Told how an order is to be made once its price is looked up: with the price found, or with the
 * order's default price when none came.
 */
public interface PriceCallback {
    void createPricedOrder(double price);

    /**
     * Called instead of createPricedOrder when no price came.
     */
    void createDefaultOrder();
}
