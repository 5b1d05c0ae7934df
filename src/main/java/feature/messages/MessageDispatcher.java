package feature.messages;

import javax.swing.SwingUtilities;

import jutils.MessageQueue;

/**
 * Hands a waiting message of the queue out: it leaves the queue and is shown on the event thread.
 * A message no longer waiting has been handed out already and is not shown again.
 */
public class MessageDispatcher {
    private final MessageQueue queue;

    public MessageDispatcher(MessageQueue queue) {
        this.queue = queue;
    }

    public void dispatch(Runnable message) {
        // Whether the removal succeeds decides the show: a message already taken off the queue is
        // not scheduled a second time.
        if (queue.remove(message)) {
            SwingUtilities.invokeLater(message);
        }
    }
}
