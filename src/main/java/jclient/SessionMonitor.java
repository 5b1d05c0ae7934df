package jclient;

import java.util.Map;

import obtator.jutils.OutputWriter;

/**
 * Watches the session's threads; it runs until the session stops it.
 */
public class SessionMonitor {
    /**
     * volatile so a thread looping on isRunning sees setRunning(false) from another thread.
     */
    private volatile boolean running = true;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean value) {
        running = value;
    }

    /** Writes whether the monitor runs and the state of each live thread. */
    public void dumpState(OutputWriter out) {
        out.println("Monitor running=" + running);
        // getAllStackTraces is a snapshot; threads that start or end during the dump may be
        // missing or already gone.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            out.println("Thread " + t.getName() + " state=" + t.getState() + (t.isDaemon() ? " daemon" : ""));
            for (StackTraceElement frame : e.getValue()) {
                out.println("    at " + frame);
            }
        }
    }
}
