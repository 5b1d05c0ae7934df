package feature.oats.data;

/**
 * The shared result of a match that found no id.
 */
final class NoMatch {
    /**
     * One shared instance: not matched, no token.
     */
    static final ChainNode NONE = new ChainNode(false, null);

    /**
     * Holds constants only; never instantiated.
     */
    private NoMatch() {
    }
}
