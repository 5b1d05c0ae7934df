package jfix;

/**
 * How volatility is shown: the session's default form, the alternate form, or as a percentage.
 */
public enum VolType {
    /**
     * Reordering these constants changes their ordinals and their compareTo order.
     */
    DEFAULT,
    ALTERNATE,
    PERCENT
}
