package portfolio.core;

/**
 * An item kept by key, with a display label and a slot; Integer.MAX_VALUE means no slot yet.
 */
public class BuildFlags {
    private final String key;
    private final String label;
    private int slot = Integer.MAX_VALUE;

    public BuildFlags(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
