package feature.oats.data;

/**
 * The result of a ReportMatcher match: whether the report matched, and the id it matched by.
 */
public class MatchResult {
    final boolean matched;
    /**
     * NoMatch.NONE holds false with a null token.
     */
    final String token;

    public MatchResult(boolean matched, String token) {
        this.matched = matched;
        this.token = token;
    }
}
