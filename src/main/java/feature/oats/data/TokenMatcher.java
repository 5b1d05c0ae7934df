/*
 * Matches a report when a comma-separated token in the list matches a desk report id, returning
 * the first such token; a null list or no match gives NoMatch.NONE.
 */
package feature.oats.data;

import java.util.StringTokenizer;

class TokenMatcher implements ReportMatcher {
    final String list;

    TokenMatcher(String list) {
        this.list = list;
    }

    public MatchResult match(OatsReport oatsReport) {
        if(this.list != null) {
            StringTokenizer tokenizer = new StringTokenizer(this.list, ",");

            // The loop also ends after a non-matching token once AbstractReport.skip is set.
            do {
                if(!tokenizer.hasMoreTokens()) {
                    break;
                }

                String token = tokenizer.nextToken();
                if(oatsReport.getDeskReports().matchesId(token)) {
                    return new MatchResult(true, token);
                }
            } while (!AbstractReport.skip);
        }

        return NoMatch.NONE;
    }

    public boolean oneMatchOnly() {
        return false;
    }
}
