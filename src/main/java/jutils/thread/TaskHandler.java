package jutils.thread;

/**
 * The work of a request queue thread: it is told when the thread starts and stops and when the
 * queue runs empty, and does each request it does not skip.
 */
public interface TaskHandler<T> {
    void onStart();

    void onStop();

    void onQueueEmpty();

    /**
     * True drops the request without fetchDetails; the empty-queue check still follows.
     */
    boolean skip(T request);

    void fetchDetails(T request);
}
