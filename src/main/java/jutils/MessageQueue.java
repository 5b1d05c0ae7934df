package jutils;

import java.util.LinkedList;

/**
 * Messages waiting to be handed out, in the order they came; one that is dispatched leaves it. A
 * queue that drops duplicates keeps a message that is already waiting only once.
 */
public class MessageQueue {
  private final boolean dropDuplicates;
  private final LinkedList messages = new LinkedList();

  public MessageQueue(boolean dropDuplicates) {
    this.dropDuplicates = dropDuplicates;
  }

  public synchronized void add(Object message) {
    // contains compares with equals and walks the whole list, so an equal message already waiting
    // counts as a duplicate.
    if (dropDuplicates && messages.contains(message)) {
      return;
    }
    messages.add(message);
  }

  /** Takes the message out; false when it was not waiting. */
  public synchronized boolean remove(Object message) {
    // Only the first equal message is taken out; when duplicates are kept, later copies stay
    // waiting.
    return messages.remove(message);
  }
}
