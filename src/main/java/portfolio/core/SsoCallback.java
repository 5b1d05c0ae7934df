package portfolio.core;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/**
 * Takes the SSO answer for the thread waiting on it: copies the properties into the waiting
 * thread's set, clears its waiting flag and wakes it.
 */
class SsoCallback implements java.util.function.Consumer<Properties> {
    private final Properties properties;
    private final AtomicBoolean isWaiting;
    private final Thread waiter;

    SsoCallback(Properties properties, AtomicBoolean isWaiting, Thread waiter) {
        this.properties = properties;
        this.isWaiting = isWaiting;
        this.waiter = waiter;
    }

    public void accept(Properties answer) {
        // The copy comes before the flag clears, so a waiter that sees the flag false also sees
        // the answer; unpark then ends its park.
        properties.putAll(answer);
        isWaiting.set(false);
        LockSupport.unpark(waiter);
    }
}
