package solleza.xml;

/**
 * A stretch of a result set with no data, from its start (the event time) to its end.
 */
public class Gap extends Event {
    private String m_endTime;

    public void setStart(String start) {
        // The start is the event time and feeds getStartMillis; the end is kept only as text.
        setTime(start);
    }

    public void setEnd(String end) {
        m_endTime = end;
    }
}
