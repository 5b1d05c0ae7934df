package scanner;

/**
 * The scan a scanner runs for a client and the request it stands at: the request is complete once
 * its contracts came or it was cancelled; a reset starts a new request. A cancelled filter stays
 * cancelled, so the scan is not restarted.
 */
public class ScanFilter {
    private final MarketScanner scanner;
    /**
     * There is always a request, so getRequest never returns null.
     */
    private Request request = new Request();
    private boolean cancelled;

    public ScanFilter(MarketScanner scanner) {
        this.scanner = scanner;
    }

    public synchronized Request getRequest() {
        return request;
    }

    public synchronized void reset() {
        // A reset does not clear cancelled, so a cancelled filter stays cancelled.
        request = new Request();
    }

    /** stops the scan on the server and completes its request */
    public void cancel() {
        // The flag and the completion change under the lock. unsubscribe runs after the lock is
        // released, so the scanner's call does not hold this filter's monitor.
        synchronized (this) {
            cancelled = true;
            request.getStatus().setComplete(true);
        }
        scanner.unsubscribe();
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /** one request of the scan */
    public static class Request {
        private final Status status = new Status();

        public Status getStatus() {
            return status;
        }
    }

    /** where a request stands */
    public static class Status {
        /**
         * volatile, so a completion set on one thread is seen by readers that do not take the
         * filter's lock.
         */
        private volatile boolean complete;

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
