/*
 * Runnable that has the request queue process its requests against the current time.
 */
package jcolumn.sort;

class TimestampTask implements Runnable {
    final RequestQueue queue;

    TimestampTask(RequestQueue queue) {
        super();

        this.queue = queue;
    }

    public void run() {
        RequestQueue.processRequests(queue, System.currentTimeMillis());
    }
}
