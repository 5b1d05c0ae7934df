package feature.selector.menu;

/**
 * Listener of a dialog whose answer goes to its callback alone.
 */
class DefaultListener implements DialogListener {
    /**
     * Does nothing, so it can be passed wherever a listener must not be null.
     */
    public void onOK() {
        // the callback of the dialog hears the answer
    }

    public void onCancel() {
        // the callback of the dialog hears the answer
    }
}
