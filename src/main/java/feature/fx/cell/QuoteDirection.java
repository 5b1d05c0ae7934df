package feature.fx.cell;

/** How an FX pair is quoted: in its own direction, or inverted (the second currency in units of the first). */
public enum QuoteDirection {
    /**
     * Only two directions; code that switches on this has no other case.
     */
    DIRECT, INVERSE
}
