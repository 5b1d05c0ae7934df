package jutils.thread;

import java.util.List;

/**
 * Delivers published chunks to the worker's process method on the EDT by queuing itself on the
 * shared EDT dispatcher.
 */
class ProcessDispatcher extends ChunkDispatcher {
  final BackgroundWorker owner;

  /**
   * a new dispatcher
   * 
   */
  ProcessDispatcher(BackgroundWorker owner) {
    this.owner = owner;
  }

  /**
   * Calls {@link BackgroundWorker#process(List) process} with the {@code chunk} list.
   */
  @Override
  public void process(List chunk) {
    owner.process(chunk);
  }
  /**
   * Schedule this dispatcher for execution on the
   * {@linkplain BackgroundWorker#getEdtDispatcher event dispatch thread}.
   */
  @Override
  protected void dispatch() {
    BackgroundWorker.getEdtDispatcher().add(new Runnable[] {
        this
    });
  }
}
