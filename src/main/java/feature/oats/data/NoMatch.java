package feature.oats.data;

/**
 * The shared result of a match that found no id.
 */
final class NoMatch {
    /**
     * One shared instance; both fields of MatchResult are final.
     */
    static final MatchResult NONE = new MatchResult(false, null);

    private NoMatch() {
    }
}
