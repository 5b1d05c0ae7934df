package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The requests of a page sort still waiting for the market data of their rows, the earliest first.
 * A request that has waited WAIT_TIME milliseconds is cancelled: its row is stamped without the
 * data, so that the sort need not wait for it any longer.
 */
class RequestQueue {
    /** How long a row's data is waited for, in milliseconds. */
    static final long WAIT_TIME = 4000L;

    private final List requests = new ArrayList();

    synchronized void add(QueuedSortRequest request) {
        requests.add(request);
        // The list is sorted again on every add, so it stays earliest first at the cost of a full
        // sort per request.
        Collections.sort(requests);
    }

    synchronized void remove(QueuedSortRequest request) {
        requests.remove(request);
    }

    /** Cancels the requests made WAIT_TIME or more before now. */
    static void processRequests(RequestQueue queue, long now) {
        // A separate list, because cancelling removes the request from requests and would disturb
        // an iteration over it.
        List due = new ArrayList();
        synchronized (queue) {
            for (Object request : queue.requests) {
                // Inclusive: a request made exactly 4000 ms before now is already due.
                if (now - ((QueuedSortRequest) request).getTimestamp() >= WAIT_TIME) {
                    due.add(request);
                }
            }
        }
        // outside the lock: a cancelled request removes itself from the queue
        for (Object request : due) {
            ((QueuedSortRequest) request).cancelRequest();
        }
    }
}
