package ixnorel;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The pace of a client's snapshot requests: at most a count of them within a number of seconds.
 */
public class RequestQueues {
    private final int count;
    private final int seconds;
    private final Deque<Long> times = new ArrayDeque<Long>();

    public RequestQueues(int count, int seconds) {
        this.count = count;
        this.seconds = seconds;
    }

    /** a request may go now; if so it is counted */
    public synchronized boolean isPrimaryReady() {
        long now = System.currentTimeMillis();
        // Drops times at least the window old: with 5 requests per 2 seconds, a request 2000 ms
        // after an earlier one frees that one's place.
        while (!times.isEmpty() && now - times.peekFirst() >= seconds * 1000L) {
            times.removeFirst();
        }
        // When the window is full the request is refused and not counted, so a refusal does not
        // lengthen the wait.
        if (times.size() >= count) {
            return false;
        }
        times.addLast(now);
        return true;
    }

    public int getPrimaryCount() {
        return count;
    }

    /**
     * Returns the window in seconds, not a count.
     */
    public int getPrimaryCapacity() {
        return seconds;
    }
}
