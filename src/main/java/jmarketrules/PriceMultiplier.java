package jmarketrules;

/**
 * A contract's price step as a fraction, numerator over denominator (0.01 is 1/100, 0.25 is 25/100),
 * so that prices worked out in steps can be put back on the step's grid exactly.
 */
public class PriceMultiplier {
    /**
     * The denominator is capped at 10^10, so a step with no finite decimal form, such as 1/3,
     * still ends the loop.
     */
    private static final int MAX_DECIMALS = 10;

    /**
     * The numerator stays 0 for a step of 0 or less, NaN or infinity, and scale then leaves prices
     * alone.
     */
    private long numerator;
    private long denominator = 1;

    /** the step as a fraction of a power of ten; a step of 0 or less leaves prices as they are */
    public PriceMultiplier(double step) {
        if (step > 0 && !Double.isInfinite(step)) {
            int decimals = 0;
            // The step is scaled by ten until it is whole. 0.25 gives 2.5, then 25, so it is
            // stored as 25/100.
            while (decimals < MAX_DECIMALS && Math.abs(step * denominator - Math.rint(step * denominator)) > 1e-9 * denominator) {
                denominator *= 10;
                decimals++;
            }
            // A step too small to give a whole count is clamped to numerator 1.
            numerator = Math.max(1, Math.round(step * denominator));
        }
    }

    public long getNumerator() {
        return numerator;
    }

    public long getDenominator() {
        return denominator;
    }

    /** the price on the nearest multiple of numerator / denominator; unchanged for no step */
    public static double scale(double price, long numerator, long denominator) {
        if (numerator <= 0 || denominator <= 0 || Double.isNaN(price) || Double.isInfinite(price)) {
            return price;
        }
        // With 25/100, 10.13 becomes round(1013 / 25) = round(40.52) = 41, and 41 * 25 / 100 =
        // 10.25.
        return (double) Math.round(price * denominator / numerator) * numerator / denominator;
    }
}
