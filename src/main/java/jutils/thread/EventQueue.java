package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Events posted from any thread reach their handler one by one on the event thread, in the order
 * they were posted; once the queue has run dry the handler's onIdle runs. A handler extends this
 * class and takes each event in its post; the queue made with the handler is where events are
 * posted.
 */
public class EventQueue {

    private final EventQueue handler;
    private final List<Object> pending = new ArrayList<Object>();

    /** A handler: it takes the events a queue made with it hands on. */
    protected EventQueue() {
        handler = this;
    }

    /** A queue that hands what is posted to it on to the handler. */
    public EventQueue(EventQueue handler) {
        this.handler = handler;
    }

    /** Queues the event for the handler; the queue is drained on the event thread. */
    public void post(Object event) {
        synchronized (pending) {
            pending.add(event);
            // Only the post that finds the list empty schedules a drain. Later posts join that
            // drain, which loops until the list is empty.
            if (pending.size() > 1) {
                return;
            }
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                drain();
            }
        });
    }

    /** Runs when every posted event has been handed on. */
    public void onIdle() {
    }

    private void drain() {
        while (true) {
            Object[] events;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    break;
                }
                // Taken as a block and handed on outside the lock, so posts from other threads do
                // not wait on the handler. Events posted meanwhile are picked up by the next pass
                // of the loop.
                events = pending.toArray();
                pending.clear();
            }
            for (Object event : events) {
                // The handler takes each event in its own post, so the event reaches it here in
                // posting order.
                handler.post(event);
            }
        }
        // Runs on the event thread, once a pass has found the list empty.
        handler.onIdle();
    }
}
