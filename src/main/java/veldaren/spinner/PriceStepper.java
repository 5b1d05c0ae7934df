package veldaren.spinner;

import jclient.Cell;
import jclient.PriceRule;

import jutils.ArString;
import jutils.Log;

/**
 * The prices a price spinner may step to from a price: one increment below and one above it, on
 * the increment rule's grid, written the way the order's prices are.
 */
public class PriceStepper {

    /** The steps around the raw price, lowest first; withRaw adds the raw price itself, rounded. */
    public ArString getSteps(double rawValue, Cell source, PriceRule rule, boolean withRaw) {
        ArString steps = new ArString();
        // A value Log.isValidValue rejects gives an empty list.
        if (!Log.isValidValue(rawValue)) {
            return steps;
        }
        // The steps are taken from the rounded price: if 10.03 rounds to 10.05 with increment
        // 0.05, they are 10.00 and 10.10.
        double price = rule.round(rawValue);
        double increment = rule.getIncrement();
        // Each step is rounded again, so floating-point subtraction cannot leave it off the grid.
        steps.add(format(source, rule.round(price - increment)));
        if (withRaw) {
            steps.add(format(source, price));
        }
        steps.add(format(source, rule.round(price + increment)));
        return steps;
    }

    private static String format(Cell source, double price) {
        return source.getPriceFormatter().format(price, source);
    }
}
