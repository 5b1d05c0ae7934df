package jutils;

/**
 * A named daemon thread whose failures are logged instead of going to the console.
 */
public class ManagedThread extends Thread {
    public ManagedThread(String name) {
        super(name);
        // As a daemon, the thread does not keep the JVM running once the other threads have ended.
        setDaemon(true);
        setUncaughtExceptionHandler((thread, e) -> Log.logError("Thread " + thread.getName() + " failed", e));
    }
}
