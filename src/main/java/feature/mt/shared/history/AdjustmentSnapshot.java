package feature.mt.shared.history;

/**
 * A contract's split, dividend and other adjustment histories as known at one time.
 */
public class AdjustmentSnapshot {
    /**
     * Each history is created with its type and lives as long as the snapshot; the getters always
     * hand out these same objects.
     */
    private final AdjustmentHistory splitHistory = new AdjustmentHistory(AdjustmentType.SPLIT);
    private final AdjustmentHistory dividendHistory = new AdjustmentHistory(AdjustmentType.DIVIDEND);
    private final AdjustmentHistory otherHistory = new AdjustmentHistory(AdjustmentType.OTHER);

    public AdjustmentHistory getSplitHistory() {
        return splitHistory;
    }

    public AdjustmentHistory getDividendHistory() {
        return dividendHistory;
    }

    public AdjustmentHistory getOtherHistory() {
        return otherHistory;
    }
}
