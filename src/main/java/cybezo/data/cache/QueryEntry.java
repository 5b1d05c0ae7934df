/*
 * An immutable record tying a query to its cache key and a time value. Its fields are set once in
 * the constructor and only read afterwards.
 */
package cybezo.data.cache;

import solleza.xml.Query;

class QueryEntry {
    private final Query query;
    private final long time;
    private final CachedQuery key;

    QueryEntry(CachedQuery key, Query query, long time) {
        this.key = key;
        this.query = query;
        this.time = time;
    }

    public Query getQuery() {
        return query;
    }

    public long getTime() {
        return time;
    }

    public CachedQuery getKey() {
        return key;
    }
}
