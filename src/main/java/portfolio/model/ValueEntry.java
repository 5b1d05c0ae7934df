package portfolio.model;

/**
 * An account's entry in a value model: its position value (Double.MAX_VALUE until read from the
 * row) and the percent invested in it.
 */
class ValueEntry {
    /**
     * Not final, so either value may be reassigned within the package.
     */
    double positionValue;
    double investedAmount;

    ValueEntry(double positionValue, double investedAmount) {
        this.positionValue = positionValue;
        this.investedAmount = investedAmount;
    }
}
