package jconnection;

/**
 * Passes a message and a flag to the dispatcher.
 */
class FlaggedMessageRunnable implements Runnable {
    /**
     * Fields are final, so the message and flag are fixed when the runnable is created, before it
     * runs elsewhere.
     */
    FlaggedMessageRunnable(MessageDispatcher dispatcher, String msg, boolean flag) {
        this.dispatcher = dispatcher;
        this.message = msg;
        this.flag = flag;
    }

    public void run() {
        dispatcher.showMessage(message, flag);
    }

    final MessageDispatcher dispatcher;
    final String message;
    final boolean flag;
}
