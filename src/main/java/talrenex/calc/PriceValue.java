package talrenex.calc;

/**
 * A price or value a position calculation gives; EMPTY where there is none.
 */
public class PriceValue
{
    /**
     * Double.MAX_VALUE marks "no value", so a real value of MAX_VALUE also reads as unset.
     */
    public static final PriceValue EMPTY = new PriceValue(Double.MAX_VALUE);

    private final double value;

    public PriceValue(double value)
    {
        this.value = value;
    }

    public double getValue()
    {
        return value;
    }

    public boolean isSet()
    {
        return value != Double.MAX_VALUE;
    }
}
