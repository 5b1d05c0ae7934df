package trader.common;

/**
 * What the content panel of each kind of trading window shows.
 */
public final class WindowDefaults {
    /** the order ticket's content panel: the plain panel of its buttons */
    public static final ContentType TICKET = ContentType.DEFAULT;

    /**
     * Never instantiated; the class only holds constants.
     */
    private WindowDefaults() {
    }
}
