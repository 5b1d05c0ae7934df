/*
 * Runnable that holds a dispatcher and a message string and passes both to the static
 * MessageDispatcher.handleMessage when run.
 */
package jconnection;

class MessageRunnable implements Runnable {
    MessageRunnable(MessageDispatcher dispatcher, String msg) {
        this.owner = dispatcher;
        this.message = msg;
    }

    public void run() {
        MessageDispatcher.handleMessage(owner, message);
    }

    final MessageDispatcher owner;
    final String message;
}
