/*
 * Counts sent requests in 60-second windows. The count of a finished window is logged only when
 * the next request arrives after it. Calls are synchronized on the instance.
 */
package feature.rss;

import java.util.Date;

import jutils.Log;

class RequestRateLimiter {
    private long windowEnd;

    private int requestCount;

    private synchronized void onRequestSent() {
        long now = System.currentTimeMillis();

        if (windowEnd == 0) {
            windowEnd = now + 60000;
            requestCount++;
            return;
        }

        // Requests at 0 s, 10 s and 70 s log 2 requests at 70 s. They then leave a count of 1 with
        // the window ending at 130 s.
        if (windowEnd < now) {
            Log.info("RSS: " + requestCount + " requests are sent during period from " + new Date(windowEnd - 60000) + " till " + new Date(windowEnd));
            requestCount = 1;
            windowEnd = now + 60000;
            return;
        }
        requestCount++;
    }

    static void recordRequest(RequestRateLimiter rl) {
        rl.onRequestSent();
    }
}
