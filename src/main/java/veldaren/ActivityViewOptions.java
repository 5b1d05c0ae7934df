package veldaren;

/**
 * How an activity host shows a window's trading activity; a host made without options shows the
 * activity as its context's settings say.
 */
public class ActivityViewOptions {
    /**
     * Fixed at construction.
     */
    private final boolean compact;

    public ActivityViewOptions(boolean compact) {
        this.compact = compact;
    }

    public boolean isCompact() {
        return compact;
    }
}
