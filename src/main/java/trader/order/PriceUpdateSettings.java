package trader.order;

/**
 * Update-prices parameters as the settings store keeps them between runs.
 */
public class PriceUpdateSettings extends UpdatePricesParameters {

    /**
     * Stored settings without an order scope (an old or damaged entry) are not reused.
     */
    public boolean isValid() {
        return getWhichOrders() != null;
    }
}
