package jfix;

/**
 * The trailing amount of a trailing order, as a price amount or as a percent of the price.
 * Amounts order before percents, each kind by its size.
 */
public class TrailingKey {
    private final double amount;
    private final boolean percent;

    public TrailingKey(double amount, boolean percent) {
        this.amount = amount;
        this.percent = percent;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isPercent() {
        return percent;
    }

    /** Negative when this key orders first; a missing key orders after this one. */
    public int compareWith(TrailingKey other) {
        if (other == null) {
            // A null other gives -1, so present keys sort ahead of missing ones.
            return -1;
        }
        if (percent != other.percent) {
            // The kind decides before the size: an amount of 50 orders before a percent of 0.5.
            return percent ? 1 : -1;
        }
        // Double.compare orders NaN after every number and -0.0 before 0.0.
        return Double.compare(amount, other.amount);
    }

    @Override
    public String toString() {
        return percent ? jutils.Log.toText(Double.valueOf(amount)) + "%" : jutils.Log.toText(Double.valueOf(amount));
    }
}
