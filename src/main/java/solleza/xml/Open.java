/*
 * Keeps an event's reference date and turns it into epoch millis on demand.
 */
package solleza.xml;

import jutils.DateTime;
import jutils.Log;

public class Open
extends Event {
    private long m_refDateLong;
    private String m_refDate;

    public void setRefDate(String refDate) {
        this.m_refDate = refDate;
    }

    /**
     * Zero means not yet computed. Without a reference date, the start time is cut back to
     * midnight UTC: 90000000 becomes 86400000.
     */
    public long getRefDateMillis() {
        if (QueryResponse.NOTIFY_NAME == 0) {
            if (this.m_refDateLong == 0) {
                this.m_refDateLong = QueryResponse.NOTIFY_NAME == 0 ? (Log.isNotEmpty(this.m_refDate) ? DateTime.parse(this.m_refDate).getTimeInMillis() : this.getStartMillis() - this.getStartMillis() % 86400000L) : this.getStartMillis() - this.getStartMillis() % 86400000L;
            }
        }
        return this.m_refDateLong;
    }
}
