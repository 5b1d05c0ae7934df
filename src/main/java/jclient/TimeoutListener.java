package jclient;

/**
 * Told when a wait has run out (see TimeoutTask).
 */
interface TimeoutListener {
    /**
     * Holds the work to do once the wait has run out.
     */
    void onTimeout();
}
