package belvalio;

/**
 * What a deep book window keeps to open again: the contract and exchange of its book and, for a
 * combo, the key of its data; cleared when the window is not to open again.
 */
public class DeepBookContent extends RestrictedWindowContent {
    private String exchange;
    private ComboDataKey dataKey;

    /**
     * Letting go of the view wipes the saved book, the same as clear, so the window does not open
     * again with it.
     */
    public void detach(Object view) {
        clearContent();
    }

    public void clear() {
        clearContent();
    }

    /**
     * The inherited fields are cleared first, then this class's own fields.
     */
    public void clearContent() {
        super.clearContent();
        exchange = null;
        dataKey = null;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setDataKey(ComboDataKey dataKey) {
        this.dataKey = dataKey;
    }

    /** a deep book shows depth data */
    public boolean hasDeepDataAccess() {
        // Always true, whatever the content holds.
        return true;
    }

}
