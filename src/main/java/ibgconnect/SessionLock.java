package ibgconnect;

/**
 * The lock of the logged-on session: while it is locked, API clients from untrusted addresses are
 * refused without a prompt, since nobody is at the screen to answer one.
 */
public final class SessionLock {
    /**
     * Static and volatile: one lock for the whole program, seen by every thread as soon as it is
     * set.
     */
    private static volatile boolean locked;

    private SessionLock() {
    }

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean lock) {
        locked = lock;
    }
}
