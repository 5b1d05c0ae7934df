package talrenex;

/**
 * Report of one execution, made from the ExecElement it describes.
 */
public class ExecReportElement
{
    private final ExecElement element;
    /** the order the server filled, or null */
    private jclient.Cell order;
    /** when the report came in, in milliseconds */
    private final long time = System.currentTimeMillis();

    public ExecReportElement(ExecElement element)
    {
        this.element = element;
    }

    ExecReportElement(ExecElement element, jclient.Cell order)
    {
        this(element);
        this.order = order;
    }

    public jclient.Cell getOrder()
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
        return element.getSide() == 'S' ? '2' : '1';
    }

    public jfix.Contract getContract()
    {
        return jfix.Contract.of(instrument());
    }

    /** the execution's id: its order's index, or the time of the report without an order */
    public String getId()
    {
        return order == null ? String.valueOf(time) : String.valueOf(order.getOrderIndex());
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
        return multiplier > 0 ? String.valueOf(multiplier) : "";
    }

    public double getQuantity()
    {
        return order == null ? 0 : order.getQuantity();
    }

    /** the price filled at: the order's limit price, not valid for a market order */
    public double getPrice()
    {
        return order == null ? Double.MAX_VALUE : order.getLimitPrice();
    }

    public jutils.DateTime getExecutionTime()
    {
        return new jutils.DateTime(time);
    }

    /** a fill of the session's own order carries no cost basis, realized figures or LRR mark */
    public boolean hasCostBasis()
    {
        return getCostBasis() != null;
    }

    public talrenex.calc.PriceValue getCostBasis()
    {
        return null;
    }

    public boolean hasRealizedQuantity()
    {
        return jutils.Log.isValid(getRealizedQuantity());
    }

    public double getRealizedQuantity()
    {
        return Double.MAX_VALUE;
    }

    public double getRealizedCost()
    {
        return Double.MAX_VALUE;
    }

    public double getRealizedPnl()
    {
        return 0;
    }

    public boolean isLrr()
    {
        return false;
    }

    /** what the amount filled at this report's price gained against the price: not valid without a price */
    public double computeRealized(double price, double amount)
    {
        if (!jutils.Log.isValid(price) || !jutils.Log.isValid(getPrice()))
        {
            return Double.MAX_VALUE;
        }
        return (getPrice() - price) * amount;
    }
}
