package feature.mt.shared.history;

/**
 * One adjustment: its date as yyyyMMdd, the factor prices before it are divided by, and a text
 * describing it.
 */
public class AdjustmentRecord {
    private final String date;
    private final double factor;
    private final String details;

    public AdjustmentRecord(String date, double factor, String details) {
        this.date = date;
        this.factor = factor;
        this.details = details;
    }

    public String getDate() {
        return date;
    }

    public double getFactor() {
        return factor;
    }

    public String getDetails() {
        return details;
    }

    public String toString() {
        // The fields are joined by single spaces; the factor prints as Java writes a double, e.g.
        // 0.5 or 2.0.
        return date + " " + factor + " " + details;
    }
}
