package talrenex;

import talrenex.calc.PriceValue;

/**
 * The cost of the part of a position that a trade closes out: the quantity, price and cost basis
 * it was opened at, and the realized quantity and cost (Double.MAX_VALUE where not known).
 */
public class CostInfo
{
    private final double quantity;
    private final double price;
    private final PriceValue costBasis;
    private final double realizedQuantity;
    /**
     * Double.MAX_VALUE marks an unknown realized quantity or cost, so check validity before doing
     * arithmetic with either.
     */
    private final double realizedCost;

    /**
     * All values are fixed at construction and none of them is checked here.
     */
    public CostInfo(double quantity, double price, PriceValue costBasis, double realizedQuantity, double realizedCost)
    {
        this.quantity = quantity;
        this.price = price;
        this.costBasis = costBasis;
        this.realizedQuantity = realizedQuantity;
        this.realizedCost = realizedCost;
    }

    public double getQuantity()
    {
        return quantity;
    }

    public double getPrice()
    {
        return price;
    }

    public PriceValue getCostBasis()
    {
        return costBasis;
    }

    public double getRealizedQuantity()
    {
        return realizedQuantity;
    }

    public double getRealizedCost()
    {
        return realizedCost;
    }
}
