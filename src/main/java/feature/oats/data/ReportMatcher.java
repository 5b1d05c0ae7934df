package feature.oats.data;

/**
 * Matches an OATS report against a list of ids; the result tells whether, and by which id, it
 * matched.
 */
public interface ReportMatcher {
    MatchResult match(OatsReport oatsReport);

    boolean oneMatchOnly();
}
