package trader.order.cross.xml;

/**
 * The liquidity an order found: the quantity filled (by the server's reports of its fills) and the
 * quantity still open.
 */
public class OrderLiquidityData {
    private final double filledQuantity;
    private final double openQuantity;

    /**
     * Both quantities are kept as given; nothing here relates them to the order's quantity.
     */
    public OrderLiquidityData(double filledQuantity, double openQuantity) {
        this.filledQuantity = filledQuantity;
        this.openQuantity = openQuantity;
    }

    public double getFilledQuantity() {
        return filledQuantity;
    }

    public double getOpenQuantity() {
        return openQuantity;
    }
}
