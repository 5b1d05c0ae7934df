package ixnorel;

/**
 * How calls to a listener are delivered: at once on the caller's thread, or on the event thread.
 */
public interface ListenerFactory {
    ListenerFactory DIRECT = Runnable::run;
    /**
     * invokeLater returns at once; the call runs later on the event thread.
     */
    ListenerFactory EVENT_THREAD = javax.swing.SwingUtilities::invokeLater;

    void deliver(Runnable call);
}
