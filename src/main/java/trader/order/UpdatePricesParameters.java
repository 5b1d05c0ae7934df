/*
 * Holds which orders an update-prices run covers, all of them unless set otherwise.
 */
package trader.order;

/**
 * What an "update prices" run applies to.
 */
public class UpdatePricesParameters {

    public enum WhichOrders {
        ALL_ORDERS,
        SELECTED_ORDERS_ONLY
    }

    /**
     * No null check is made here, and PriceUpdateSettings.isValid rejects settings whose scope is
     * null.
     */
    private WhichOrders whichOrders = WhichOrders.ALL_ORDERS;

    public WhichOrders getWhichOrders() {
        return whichOrders;
    }

    public void setWhichOrders(WhichOrders whichOrders) {
        this.whichOrders = whichOrders;
    }
}
