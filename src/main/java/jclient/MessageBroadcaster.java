package jclient;

import feature.messages.MessageDispatcher;
import jutils.MessageQueue;

public class MessageBroadcaster {
    private final MessageQueue dispatcher = new MessageQueue(false);

    /**
     * The message is queued, then dispatched right away through a new dispatcher over the same
     * queue.
     */
    public void broadcast(final String message) {
        final BroadcastMessage nm = new BroadcastMessage(this, message);
        dispatcher.add(nm);
        new MessageDispatcher(dispatcher).dispatch(nm);
    }
}
