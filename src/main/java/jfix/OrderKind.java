package jfix;

/**
 * The two sets of order defaults a name may stand in: the default one and the alternate one.
 */
public enum OrderKind {
    /**
     * DEFAULT names the default set; ALTERNATE names the alternate one.
     */
    DEFAULT, ALTERNATE
}
