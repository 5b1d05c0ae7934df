package jutils;

/** A boolean state read from several threads. */
public interface Flag {
  boolean get();

  /** Repeated notices of the same text are sent once; on unless -Djutils.deduplicate=false. */
  Flag DEDUPLICATE = () -> !"false".equalsIgnoreCase( System.getProperty( "jutils.deduplicate"));

  /**
   * The same as get; implementations supply get.
   */
  default boolean isSet() {
    return get();
  }
}
