/*
 * A Vector of Query objects that adds lookup by request id, wholesale replacement and removal from
 * the head, each holding the list's own lock.
 */
package solleza.xml;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class QueryQueue extends Vector {
    // Returns the last query whose id matches
    public synchronized Query findById(RequestId queryId) {
        Query result = null;
        for (Iterator it = iterator(); it.hasNext();) {
            Query query = (Query) it.next();
            // The whole list is scanned; null is returned when nothing matches.
            if (query.getQueryId().equals(queryId.toString())) {
                result = query;
            }
        }
        return result;
    }

    public synchronized void replaceAll(List newQueries) {
        // Clearing and adding happen under one lock, so other synchronized callers never see the
        // emptied list in between.
        clear();
        addAll(newQueries);
    }

    public synchronized Query pollFirst() {
        // Returns null instead of throwing when the queue is empty.
        return (size() > 0) ? (Query) remove(0) : null;
    }
}
