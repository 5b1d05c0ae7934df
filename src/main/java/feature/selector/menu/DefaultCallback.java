package feature.selector.menu;

/**
 * Callback of a dialog that answers through its listener alone: the result needs no further work.
 */
class DefaultCallback implements ActionCallback {
    /**
     * Does nothing, so it can be passed wherever a callback must not be null.
     */
    public void onResult(boolean allowed) {
        // the listener of the dialog has already heard the answer
    }
}
