package jutils.thread;

import java.util.List;

class ProgressDispatcher extends ChunkDispatcher {
  final BackgroundWorker owner;

  /**
   * a new dispatcher
   * 
   */
  ProgressDispatcher(BackgroundWorker owner) {
    this.owner = owner;
  }

  /**
   * Fires a single progress event from the first old value to the last new value.
   */
  @Override
  public void process(List chunk) {
    // Collapses the queued pairs into one event. For example, [10, 20, 20, 35] fires a single
    // change from 10 to 35.
    owner.firePropertyChange2("progress", chunk.get(0), chunk.get(chunk.size() - 1));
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
