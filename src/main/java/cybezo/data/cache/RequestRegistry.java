/*
 * Tracks outgoing queries by id, mapping each id to the batch it was sent in, and logs when an id
 * arrives while it is still registered. flush drains every batch into a diagnostic writer, oldest
 * first. The map is concurrent, so register, unregister and flush may be called from different
 * threads.
 */
package cybezo.data.cache;

import solleza.xml.Query;
import solleza.xml.RequestId;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

import obtator.jutils.DiagnosticWriter;

public class RequestRegistry {
    private final ConcurrentMap<String, QueryBatch> batchesById = new ConcurrentHashMap<>();

    public void register(Collection requests) {
        QueryBatch batch = new QueryBatch(requests);
        for (Query request : (Collection<Query>) requests) {
            // putIfAbsent keeps the first batch for an id and returns it. existing is the new
            // batch only when one collection lists the same id twice. A clash with an earlier call
            // is logged at FINE as a possible duplicate.
            QueryBatch existing = batchesById.putIfAbsent(request.getId(), batch);
            boolean flag = CacheManager.flag;
            if (!flag)
                if (existing == batch) {
                    DebugLog.log(DebugArea.QUERY, Level.WARNING, "duplicate query",
                            new Object[]{request.getId(), batch.describe()});
                    if (!flag)
                        continue;
                }
            if (existing != null)
                DebugLog.log(DebugArea.QUERY, Level.FINE, "possible duplicate query",
                        new Object[]{request.getId(), existing.describe(), batch.describe()});
            if (flag)
                break;
        }
    }

    public void unregister(String id) {
        batchesById.remove(id);
    }

    public void unregister(RequestId requestId) {
        unregister(requestId.toString());
    }

    public void flush(DiagnosticWriter tickUnit) {
        // The TreeSet orders batches by creation time. It also merges a batch registered under
        // several ids into one report. Batches created in the same millisecond compare equal, so
        // only one of them is written.
        SortedSet<QueryBatch> batches = new TreeSet<>(batchesById.values());
        // Clearing before writing means ids registered while the reports are written are kept for
        // the next flush.
        batchesById.clear();
        for (QueryBatch batch : batches) {
            batch.sendTo(tickUnit);
            if (CacheManager.flag) break;
        }
    }
}
