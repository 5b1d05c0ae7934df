package trader.common;

/**
 * What a window's content panel shows besides the window's own content: DEFAULT is the plain
 * panel of the window's buttons.
 */
public enum ContentType {
    /**
     * The plain case; the other values add a panel of their own.
     */
    DEFAULT,
    /** the deep book window's */
    DEEP_BOOK,
    /** the market scanner's */
    SCANNER
}
