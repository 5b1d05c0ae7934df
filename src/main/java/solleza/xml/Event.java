package solleza.xml;

import jutils.DateTime;

/**
 * An event of a query's result set (tick, bar, open, ...) at a start time the server writes as
 * yyyyMMdd-HH:mm:ss (UTC).
 */
public abstract class Event {
    private String m_startTime;
    /**
     * Cache of the parsed time; 0 means not yet parsed, or the time is missing or unreadable.
     */
    private transient long m_startMillis;

    public void setTime(String time) {
        m_startTime = time;
        // A new time drops the cached value, so the next read parses it.
        m_startMillis = 0;
    }

    public String getStartTime() {
        return m_startTime;
    }

    /** The start time in milliseconds, parsed once; 0 while the time is missing or unreadable */
    public long getStartMillis() {
        // A missing or unreadable time gives 0, which is never kept as a cached value, so every
        // call parses it again.
        if (m_startMillis == 0) {
            DateTime time = DateTime.parse(m_startTime);
            m_startMillis = time == null ? 0 : time.getTimeInMillis();
        }
        return m_startMillis;
    }
}
