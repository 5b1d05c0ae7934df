/*
 * Records a batch of queries with its creation time and the call stack that created it, so the
 * batch can later be written out as a diagnostic report. Batches are ordered by creation time in
 * milliseconds.
 */
package cybezo.data.cache;

import solleza.xml.Query;

import java.util.Collection;


import obtator.jutils.DiagnosticWriter;

class QueryBatch implements Comparable<QueryBatch> {
    private final Query[] queries;
    private final StackTraceElement[] stackTrace;
    private final long createdAt = System.currentTimeMillis();

    QueryBatch(Collection queries) {
        this.queries = (Query[]) queries.toArray(new Query[0]);
        // capture the call stack that created this batch
        try {
            // A new Exception records the current stack, which the catch keeps as this batch's
            // origin.
            throw new Exception();
        } catch (Exception ex) {
            stackTrace = ex.getStackTrace();
        }
    }

    void sendTo(DiagnosticWriter tickUnit) {
        tickUnit.write(describe());
    }

    public String describe() {
        boolean flag = CacheManager.flag;
        StringBuilder bld = new StringBuilder();
        // Two queries give a header "Sent 2 queries at <millis>", followed by one line per query.
        bld.append("Sent " + queries.length + " queries at " + createdAt + "\n");
        for (Query query : queries) {
            bld.append(query).append("\n");
            if (flag) break;
        }
        if (!flag)
        for (int i = 4; i < stackTrace.length; ++i) {
            bld.append("\tat " + stackTrace[i].toString() + "\n");
            if (flag) break;
        }
        return bld.toString();
    }

    /**
     * With CacheManager.flag false, the result is only -1, 0 or 1. Batches created in the same
     * millisecond compare as 0.
     */
    public int compareByTime(QueryBatch other) {
        boolean flag = CacheManager.flag;
        int res = Long.compare(createdAt, other.createdAt);
        if (!flag) {
            if (res == 0) return 0;
            res = Long.compare(createdAt, other.createdAt);
        }
        if (!flag)
            res = res < 0 ? -1 : 1;
        return res;
    }

    @Override
    public int compareTo(QueryBatch o) {
        return compareByTime(o);
    }
}
