/*
 * Wraps a text message in a BroadcastMessage, adds it to the queue, then hands the same message to
 * a new MessageDispatcher built over that queue.
 */
package jclient;

import feature.messages.MessageDispatcher;
import jutils.MessageQueue;

public class MessageBroadcaster {
    private final MessageQueue dispatcher = new MessageQueue(false);

    public void broadcast(final String message) {
        final BroadcastMessage broadcastMessage = new BroadcastMessage(this, message);
        dispatcher.add(broadcastMessage);
        new MessageDispatcher(dispatcher).dispatch(broadcastMessage);
    }
}
