package feature.mt.shared.reuters;

import java.util.ArrayList;
import java.util.List;

/**
 * The test headlines the news service answers with, in the order they were set.
 */
public class HeadlineReport {
    private final List<TestHeadline> headlines;

    public HeadlineReport(List<TestHeadline> headlines) {
        // Copied, so later changes to the caller's list do not alter the report; a null list
        // throws.
        this.headlines = new ArrayList<TestHeadline>(headlines);
    }

    public int size() {
        return headlines.size();
    }

    public TestHeadline get(int index) {
        return headlines.get(index);
    }
}
