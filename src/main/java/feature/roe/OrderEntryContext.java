package feature.roe;

/**
 * What an order entry works in: its layout's settings, and the window it was opened from, if any.
 */
public class OrderEntryContext {
    private final RoeSettings settings;
    private final Source source;

    /**
     * Both are kept as given, so changes made through getSettings reach every holder of that
     * object.
     */
    public OrderEntryContext(RoeSettings settings, Source source) {
        this.settings = settings;
        this.source = source;
    }

    public RoeSettings getSettings() {
        return settings;
    }

    /** null when the entry was opened from no window */
    public Source getSource() {
        return source;
    }

    /** A window an order entry is opened from. */
    public interface Source {
        /** its definitions are narrowed by the session's default filter, not the layout's */
        boolean usesDefaultFilter();
    }
}
