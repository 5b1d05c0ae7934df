package feature.selector;

/**
 * The token that only this package can make: constructors that take it can be called from the
 * package's selectors alone.
 */
final class SelectorAccess {
    static final SelectorAccess INSTANCE = new SelectorAccess();

    /**
     * Private, so INSTANCE is the only token that can ever exist.
     */
    private SelectorAccess() {
    }
}
