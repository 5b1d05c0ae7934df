package trader.common;

import jclient.Cell;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import trader.order.Unit;

/**
 * The price arithmetic of the order entry form. Double.MAX_VALUE stands for "no price", both in
 * the arguments and in the results.
 */
public class PriceCalc {
    /**
     * Callers test for "no price" against this value; isSet also treats NaN as no price.
     */
    private static final double NONE = Double.MAX_VALUE;

    private static boolean isSet(double price) {
        return price != NONE && !Double.isNaN(price);
    }

    /**
     * The price the limit offset is counted from: the stop price for types that have one, the
     * market price otherwise.
     */
    private static double offsetBase(OrderType type, double marketPrice, double stopPrice) {
        return type.hasStopPrice() ? stopPrice : marketPrice;
    }

    public static double calcOffset(OrderType type, double marketPrice, double stopPrice, double limitPrice)
            throws ScanException {
        double base = offsetBase(type, marketPrice, stopPrice);
        if (!isSet(base) || !isSet(limitPrice))
            return NONE;
        // A limit of 101 over a base of 100 gives an offset of 1; a limit below the base gives a
        // negative offset.
        return limitPrice - base;
    }

    public static double calcLimitPrice(OrderType type, MarketRules rules, double marketPrice, double stopPrice,
            double offset) throws ScanException {
        double base = offsetBase(type, marketPrice, stopPrice);
        if (!isSet(base) || !isSet(offset))
            return NONE;
        // The inverse of calcOffset: a base of 100 plus an offset of 1 gives 101.
        return base + offset;
    }

    /**
     * Moves a limit by the distance the stop moved: a stop lowered from 100 to 98 (delta 2) lowers
     * the limit by 2 as well.
     */
    public static double calcLimitFromDelta(OrderType type, MarketRules rules, double price, double delta)
            throws ScanException {
        if (!isSet(price) || !isSet(delta))
            return NONE;
        return price - delta;
    }

    /**
     * Only types whose prices are linked derive the limit from the stop.
     */
    public static boolean linksLimitPrice(OrderType type) {
        return type.hasLinkedPrices();
    }

    /**
     * The stop a trailing amount gives, below the base price (the order's base price unless one is
     * passed). A cash amount is for the whole order and is spread over its quantity.
     */
    public static double calcStopPrice(Cell cell, OrderType type, double basePrice, double auxPrice,
            double quantity, Unit unit) throws ScanException {
        // A base price passed in wins over the cell's own base price.
        double base = isSet(basePrice) ? basePrice : cell.getBasePrice();
        if (!isSet(base) || !isSet(auxPrice))
            return NONE;
        double amount = auxPrice;
        if (unit == Unit.CASH) {
            // A zero or negative quantity gives no price rather than a division by zero.
            if (quantity <= 0)
                return NONE;
            // A cash amount of 50 over a quantity of 10 is 5 each, so a base of 100 gives a stop
            // of 95.
            amount = auxPrice / quantity;
        }
        return base - amount;
    }

    /**
     * The interest rate in percent: the reference rate, when given, plus the basis points (100 to
     * one percent); negate gives the rate for the opposite side.
     */
    public static double calcRate(MarketRules rules, double basisPoints, Double referenceRate, Cell cell,
            boolean negate) throws ScanException {
        if (!isSet(basisPoints))
            throw ScanException.forKey("Invalid_basis_points");
        // A reference of 2.5 plus 25 basis points gives 2.75; with no reference, 25 basis points
        // give 0.25.
        double rate = (referenceRate == null ? 0 : referenceRate) + basisPoints / 100;
        return negate ? -rate : rate;
    }

    public static double flipSign(double price) {
        // NONE and NaN pass through unchanged; negating NONE would give -MAX_VALUE, which isSet
        // would accept as a price.
        return isSet(price) ? -price : price;
    }
}
