package talrenex;

/**
 * A reference value of a position: the price it is valued at and the amount valued.
 */
public class ValueBase
{
    private final double price;
    private final double amount;

    /**
     * Both values are kept as given, with no check.
     */
    public ValueBase(double price, double amount)
    {
        this.price = price;
        this.amount = amount;
    }

    public double getPrice()
    {
        return price;
    }

    public double getAmount()
    {
        return amount;
    }
}
