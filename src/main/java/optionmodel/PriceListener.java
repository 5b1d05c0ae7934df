package optionmodel;

/**
 * Hears the prices of a subscription.
 */
public interface PriceListener {
    /**
     * Called once for each price that comes.
     */
    void onPrice(PriceEvent event);
}
