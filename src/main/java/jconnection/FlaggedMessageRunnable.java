package jconnection;

/**
 * Passes a message and a flag to the dispatcher.
 */
class FlaggedMessageRunnable implements Runnable {
    FlaggedMessageRunnable(MessageDispatcher dispatcher, String msg, boolean error) {
        this.dispatcher = dispatcher;
        this.message = msg;
        this.error = error;
    }

    /**
     * Forwards the message and flag exactly as captured; the fields are final, so run() always
     * uses the constructor's values.
     */
    public void run() {
        dispatcher.showMessage(message, error);
    }

    final MessageDispatcher dispatcher;
    final String message;
    final boolean error;
}
