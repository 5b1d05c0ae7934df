package talrenex;

/**
 * Report of one execution, made from the ExecElement it describes.
 */
public class ExecReportElement implements ExecutionEntry
{
    private final ExecElement element;
    /** the order the server filled, or null */
    private jclient.Cell order;
    /** when the execution was made (its order's fill), in milliseconds; else when the report came in */
    private long time = System.currentTimeMillis();
    /** a lot of the execution (a part of it still open): its quantity and number; the whole execution has part 0 */
    private double quantity = Double.NaN;
    private int part;
    /** what closing this execution's lot realized, where the lot was sold short */
    private double realizedPnl;

    public ExecReportElement(ExecElement element)
    {
        this.element = element;
    }

    ExecReportElement(ExecElement element, jclient.Cell order)
    {
        this(element);
        this.order = order;
        // An exec time of 0 counts as none, so the time the report came in is kept.
        if (order != null && order.getExecTime() != 0)
        {
            this.time = order.getExecTime();
        }
    }

    /** The lot of the given quantity of the report's execution, numbered part, with the report's price. */
    ExecReportElement(ExecReportElement report, double quantity, int part)
    {
        this(report.element, report.order);
        // this(...) would set the time to now, or to the order's time. Copying it here gives a lot
        // the same time as its parent report.
        this.time = report.time;
        this.quantity = quantity;
        this.part = part;
    }

    int getPart()
    {
        return part;
    }

    public jclient.Cell getOrder()
    {
        return order;
    }

    /** the order the execution filled */
    public OrderInfo order()
    {
        return order;
    }

    public long getTime()
    {
        return time;
    }

    public ExecElement getElement()
    {
        return element;
    }

    // --- the terms of the execution, from its filled order (position rows)

    private jclient.Instrument2 instrument()
    {
        return order == null ? new jclient.Instrument2(element.getConId(), "", "", "", "", null) : order.getInstrument();
    }

    public int getConId()
    {
        return element.getConId();
    }

    /** the FIX side: '2' for a sell, '1' for a buy */
    public char getSide()
    {
        // Only 'S' counts as a sell; any other side reads as a buy.
        return element.getSide() == 'S' ? '2' : '1';
    }

    public jfix.Contract getContract()
    {
        return jfix.Contract.of(instrument());
    }

    /** the execution's id: its order's index, or the time of the report without an order; a lot's adds its number */
    public String getId()
    {
        // For example, order index 42 with part 3 gives "42.3", and part 0 gives "42". Without an
        // order, the id is the report time in milliseconds.
        return (order == null ? String.valueOf(time) : String.valueOf(order.getOrderIndex())) + (part == 0 ? "" : "." + part);
    }

    public String getExchange()
    {
        return instrument().getExchange();
    }

    public String getCurrency()
    {
        return instrument().getCurrency();
    }

    public String getListingExchange()
    {
        return instrument().getSecDef().getPrimaryExchange();
    }

    public String getTicker()
    {
        return instrument().getSymbol();
    }

    public boolean isSmartRouted()
    {
        return "SMART".equals(getExchange());
    }

    public boolean isSmartCombo()
    {
        return isSmartRouted() && instrument().isCombo();
    }

    /** the multiplier as text; empty where the definition gives none */
    public String getMultiplierText()
    {
        double multiplier = instrument().getMultiplier();
        // A multiplier of zero, below zero or NaN gives empty text; 100 gives "100.0".
        return multiplier > 0 ? String.valueOf(multiplier) : "";
    }

    public double getQuantity()
    {
        // A lot's own quantity comes first. NaN marks the whole execution, which takes the order's
        // quantity, or 0 when there is no order.
        return !Double.isNaN(quantity) ? quantity : order == null ? 0 : order.getQuantity();
    }

    /** the price filled at, as the server reported it; else the order's limit price, not valid for a market order */
    public double getPrice()
    {
        // This is Double.MAX_VALUE without an order. The limit price is used only when the fill
        // price is not valid.
        return order == null ? Double.MAX_VALUE : jutils.Log.isValid(order.getFillPrice()) ? order.getFillPrice() : order.getLimitPrice();
    }

    public jutils.DateTime getExecutionTime()
    {
        return new jutils.DateTime(time);
    }

    /** a fill's cost basis is the price it was filled at; it carries no realized quantity or cost, nor an LRR mark */
    public boolean hasCostBasis()
    {
        return getCostBasis() != null;
    }

    public talrenex.calc.PriceValue getCostBasis()
    {
        // A new PriceValue is built on each call; the result is null when the price is not valid.
        return jutils.Log.isValid(getPrice()) ? new talrenex.calc.PriceValue(getPrice()) : null;
    }

    public boolean hasRealizedQuantity()
    {
        return jutils.Log.isValid(getRealizedQuantity());
    }

    public double getRealizedQuantity()
    {
        // This is always Double.MAX_VALUE, because a fill carries no realized quantity.
        return Double.MAX_VALUE;
    }

    public double getRealizedCost()
    {
        return Double.MAX_VALUE;
    }

    public double getRealizedPnl()
    {
        return realizedPnl;
    }

    void setRealizedPnl(double realizedPnl)
    {
        this.realizedPnl = realizedPnl;
    }

    public boolean isLrr()
    {
        return false;
    }

    /** what the amount filled at this report's price gained against the price: not valid without a price */
    public double computeRealized(double price, double amount)
    {
        // Either price not being valid gives Double.MAX_VALUE, not zero.
        if (!jutils.Log.isValid(price) || !jutils.Log.isValid(getPrice()))
        {
            return Double.MAX_VALUE;
        }
        // For example, a report price of 10.5 against a price of 10 for 200 gives 100. The result
        // is negative when the report price is lower.
        return (getPrice() - price) * amount;
    }
}
