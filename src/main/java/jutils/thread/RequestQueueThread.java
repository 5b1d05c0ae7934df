package jutils.thread;

import java.util.LinkedList;

/**
 * A thread that hands the requests added to its queue, one at a time and in order, to its
 * handler. It waits on the lock while the queue is empty or it is paused; resume lets it go on.
 */
public class RequestQueueThread<T> implements Runnable {
    private final Object lock;
    private final TaskHandler<T> handler;
    private final LinkedList<T> queue = new LinkedList<T>();
    private final Thread thread;
    private boolean paused;

    public RequestQueueThread(String name, Object lock, TaskHandler<T> handler) {
        this.lock = lock;
        this.handler = handler;
        thread = new Thread(this, name);
        // Daemon, so a thread waiting for requests does not keep the JVM running.
        thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    public void interrupt() {
        thread.interrupt();
    }

    public void add(T request) {
        synchronized (lock) {
            queue.add(request);
            // notifyAll, because other threads may also wait on this shared lock, and each waiter
            // rechecks its own condition.
            lock.notifyAll();
        }
    }

    /** Holds the requests until resumed. */
    public void pause() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        handler.onStart();
        try {
            // An interrupt ends the loop here between requests, or through the exception wait
            // throws.
            while (!Thread.currentThread().isInterrupted()) {
                T request;
                synchronized (lock) {
                    // A loop, not an if: a wakeup from another user of the lock, or a spurious
                    // one, rechecks the pause and the queue.
                    while (paused || queue.isEmpty()) {
                        lock.wait();
                    }
                    request = queue.removeFirst();
                }
                // Handled outside the lock, so add, pause and resume do not wait for the request's
                // work.
                if (!handler.skip(request)) {
                    handler.fetchDetails(request);
                }
                synchronized (lock) {
                    // Checked under the lock, so no add can come between the check and
                    // onQueueEmpty, which runs while holding the lock.
                    if (queue.isEmpty()) {
                        handler.onQueueEmpty();
                    }
                }
            }
        } catch (InterruptedException e) {
            // stopped
        } finally {
            // Always runs, after an interrupt and after a handler failure alike.
            handler.onStop();
        }
    }
}
