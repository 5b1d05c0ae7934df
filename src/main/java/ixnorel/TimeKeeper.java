package ixnorel;

/**
 * Keeps when something last happened, in milliseconds; 0 before the first time. A TimestampTask
 * records the time it runs.
 */
class TimeKeeper {
    /**
     * Volatile, so a time set on one thread is seen by readers on other threads.
     */
    private volatile long lastTime;

    long getLastTime() {
        return lastTime;
    }

    static void setLastTime(TimeKeeper owner, long time) {
        owner.lastTime = time;
    }
}
