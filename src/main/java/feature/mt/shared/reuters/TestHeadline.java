package feature.mt.shared.reuters;

import java.util.List;

/**
 * A headline made up for a test of the news service: its title, time, id, level, whether it is a
 * start-of-business headline, its source and its further fields.
 */
public class TestHeadline {
    private final String headline;
    private final String dateTime;
    private final String id;
    private final int level;
    private final boolean sobHeadline;
    private final String source;
    private final List<String> extras;

    public TestHeadline(String headline, String dateTime, String id, int level, boolean sobHeadline, String source, List<String> extras) {
        this.headline = headline;
        this.dateTime = dateTime;
        this.id = id;
        this.level = level;
        this.sobHeadline = sobHeadline;
        this.source = source;
        // The extras list is kept as given, not copied.
        this.extras = extras;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Every field in order: "News, t, 5, 1, false, src, [a, b]" for title News, time t, id 5,
        // level 1, source src and extras a, b.
        return headline + ", " + dateTime + ", " + id + ", " + level + ", " + sobHeadline + ", " + source + ", " + extras;
    }
}
