/*
 * Runnable that flushes the shared Messages instance; ThreadMessageRunnable runs it on the Swing
 * event thread.
 */
package pelbetec.privatehk;

class MessagesFlushRunnable implements Runnable {
    final ThreadMessageRunnable owner;

    MessagesFlushRunnable(ThreadMessageRunnable owner) {
        this.owner = owner;
    }

    public void run() {
        feature.messages.Messages.INSTANCE.flush();
    }
}
