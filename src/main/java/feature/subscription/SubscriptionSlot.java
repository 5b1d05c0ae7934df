package feature.subscription;

/**
 * A market depth line held for one contract (or combo) while a window shows its book.
 */
public class SubscriptionSlot {
    /** no line: the window opens without depth data */
    public static final SubscriptionSlot NONE = new SubscriptionSlot(0, null);

    /**
     * There is no equals override, so a line is told apart from another with the same contract
     * only by its instance.
     */
    private final int conid;
    private final Object combo;

    /**
     * Package-private: outside this package a line is only NONE or one handed out by
     * DeepSlotManager.
     */
    SubscriptionSlot(int conid, Object combo) {
        this.conid = conid;
        this.combo = combo;
    }

    public int getConid() {
        return conid;
    }

    /** the combo whose depth the line carries, or null for a single contract */
    public Object getCombo() {
        return combo;
    }

    @Override
    public String toString() {
        return "SubscriptionSlot " + conid;
    }
}
