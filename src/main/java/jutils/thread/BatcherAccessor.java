package jutils.thread;

/**
 * Marks the package entry to BatchFlushTask's constructor, so only a Batcher makes its flush task.
 * It has no instances; the entry is called with null.
 */
final class BatcherAccessor {
  /**
   * Private, so no instance exists; the type only marks the constructor's parameter.
   */
  private BatcherAccessor() {
  }
}
