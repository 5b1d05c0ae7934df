package feature.oats.data;

/**
 * The result of an OptionChain match: whether the report matched, and the id it matched by.
 */
public class ChainNode {
    final boolean matched;
    /**
     * Null when nothing matched, as in NoMatch.NONE.
     */
    final String token;

    public ChainNode(boolean matched, String token) {
        this.matched = matched;
        this.token = token;
    }
}
