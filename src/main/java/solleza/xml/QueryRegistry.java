/*
 * Tracks active queries in a concurrent map keyed by each query's getKey, so several threads can
 * add, look up and remove entries without outside locking. Batches go in and out as lists of
 * Query, while callers reading entries back receive the queries' request objects.
 */
package solleza.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class QueryRegistry {
    /**
     * ConcurrentHashMap rejects null keys, so a query whose getKey returns null makes put or
     * remove throw NullPointerException.
     */
    private final ConcurrentMap queries = new ConcurrentHashMap();

    public int size() {
        return queries.size();
    }

    public boolean isEmpty() {
        return queries.isEmpty();
    }

    public void clear() {
        queries.clear();
    }

    @Override
    public String toString() {
        return queries.values().toString();
    }

    /**
     * Copies the values at call time, so callers can iterate without seeing later changes.
     */
    public List snapshot() {
        return new ArrayList(queries.values());
    }

    public List removeQueries(List requests) {
        List result = new ArrayList();
        for (java.util.Iterator it = requests.iterator(); it.hasNext();) {
            Query query = (Query) it.next();
            // Queries that are not present are skipped, so the result can be shorter than the
            // input and lists only what this call removed.
            Query removed = (Query) queries.remove(query.getKey());
            if (removed != null) {
                result.add(removed.getRequest());
            }
        }
        return result;
    }

    public void addQueries(List requests) {
        for (java.util.Iterator it = requests.iterator(); it.hasNext();) {
            Query query = (Query) it.next();
            // putIfAbsent keeps the first query stored under a key; a later query with the same
            // key is ignored.
            queries.putIfAbsent(query.getKey(), query);
        }
    }

    public List getValues() {
        List result = new ArrayList();
        for (java.util.Iterator it = queries.values().iterator(); it.hasNext();) {
            result.add(((Query) it.next()).getRequest());
        }
        return result;
    }

    public boolean containsId(String queryId) {
        // containsId and removeById use the given string directly as the map key.
        return queries.containsKey(queryId);
    }

    public Query removeById(String queryId) {
        return (Query) queries.remove(queryId);
    }
}
