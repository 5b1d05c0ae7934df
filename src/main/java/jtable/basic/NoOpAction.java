package jtable.basic;

/**
 * Follow-up for a simulated click that has nothing more to do.
 */
class NoOpAction implements Runnable {
    /**
     * Does nothing, so callers can pass it wherever a follow-up is required.
     */
    public void run() {
        // nothing to do after the click
    }
}
