package feature.mt.shared.history;

/**
 * Kinds of price adjustment in a contract's history; only splits and dividends scale past prices.
 */
public enum AdjustmentType implements HistoryEntry {
    SPLIT("Split"),
    DIVIDEND("Dividend"),
    OTHER("Other");

    /**
     * getName returns this label, not the enum's name(): SPLIT gives "Split".
     */
    private final String name;

    private AdjustmentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
