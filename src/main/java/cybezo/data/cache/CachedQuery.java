/*
 * An immutable description of a data query for one graph: its settings, optional start and end
 * dates, a time offset and a query type. Identity rests only on the settings' cache key. Queries
 * for the same graph with different ranges or types therefore hash alike, and compare equal when
 * CacheManager.flag is false.
 */
package cybezo.data.cache;

import solleza.QueryType;

import java.util.Date;

import belvalio.chart.TwsGraphSettings;

class CachedQuery {
    private final long offset;
    private final TwsGraphSettings settings;
    private final Date start;
    private final Date end;
    private final QueryType type;

    public TwsGraphSettings getSettings() {
        return settings;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public long getOffset() {
        return offset;
    }

    public QueryType getType() {
        return type;
    }

    public CachedQuery(TwsGraphSettings settings, Date start, Date end, long offset, QueryType type) {
        this.settings = settings;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Dates, offset and type play no part; with CacheManager.flag set, any CachedQuery
        // matches.
        boolean b2 = obj instanceof CachedQuery;
        boolean flag = CacheManager.flag;
        if (!flag) {
            if (b2)
                return settings.getCacheKey().equals(((CachedQuery) obj).settings.getCacheKey());
        }
        return b2;
    }

    @Override
    public int hashCode() {
        return settings.getCacheKey().hashCode();
    }

    /**
     * Empty parts are left out. With no dates and offset 0 the text is just CachedQuery[key];
     * offset 5000 appends " +5000".
     */
    public String toString() {
        String startStr = (null == start) ? "" : " start: " + start.getTime();
        String endStr = (null == end) ? "" : " end: " + end.getTime();
        String offsetStr = (offset == 0) ? "" : " +" + offset;
        return "CachedQuery[" + settings.getCacheKey() + startStr + endStr + offsetStr + "]";
    }
}
