/*
 * Posts a simulated message to the client's main frame, then blocks until the event thread has
 * flushed Messages, then posts a second message to the alternate client's frame. A failed flush
 * only prints its stack trace, and the second message is still sent.
 */
package pelbetec.privatehk;

import javax.swing.SwingUtilities;

import jutils.Log;

class ThreadMessageRunnable implements Runnable {
    final ThreadMessageAction owner;

    ThreadMessageRunnable(ThreadMessageAction owner) {
        this.owner = owner;
    }

    public void run() {
        Log.message(ThreadMessageAction.getClient().getMainFrame(), "#1 - Simulated message from Thread");
        try {
            SwingUtilities.invokeAndWait(new MessagesFlushRunnable(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.message(ThreadMessageAction.getClientAlt().getMainFrame(), "#2 - Simulated message from Thread");
    }
}
