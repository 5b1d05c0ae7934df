package trader.order;

/**
 * Update-prices parameters as the settings store keeps them between runs.
 */
public class PriceUpdateSettings extends UpdatePricesParameters {

    /**
     * Stored settings without an order scope (an old or damaged entry) are not reused.
     */
    public boolean isValid() {
        // setWhichOrders accepts null, so a stored entry can lack the scope the default gives.
        return getWhichOrders() != null;
    }

    /**
     * The price rule: an order's limit moves to its side's current quote, the ask for a buy and the
     * bid for a sell, as an order row starts; Double.MAX_VALUE while that quote is not known.
     */
    public double priceFor(jclient.Cell order) {
        jclient.MarketData data = order.getInstrument().getMarketData();
        // No market data gives Double.MAX_VALUE, the same no-price mark the order creators use.
        return data == null ? Double.MAX_VALUE : order.isSell() ? data.getBid() : data.getAsk();
    }
}
