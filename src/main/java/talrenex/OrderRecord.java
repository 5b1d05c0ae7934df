package talrenex;

/**
 * An order as the order views list it: its kind, the key of the trading tool that placed it (the
 * tool's id in text) and the id of the tool that owns it.
 */
public class OrderRecord {
    private final int type;
    private final String toolKey;
    private final String ownerId;

    /**
     * Values are kept as given, with nothing checked or normalized, so "07" and "7" are different
     * tool keys.
     */
    public OrderRecord(int type, String toolKey, String ownerId) {
        this.type = type;
        this.toolKey = toolKey;
        this.ownerId = ownerId;
    }

    public int getType() {
        return type;
    }

    public String getToolKey() {
        return toolKey;
    }

    public String getOwnerId() {
        return ownerId;
    }
}
