package jutils.thread;

/** A job run with one parameter, such as a queued row update. */
public abstract class Task {

  /**
   * Takes one queued item, for example from BatchUpdateQueue on the event thread.
   */
  public abstract void execute(Object params);
}
