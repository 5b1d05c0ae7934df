package jutils.thread;

/** An entry of a {@link TimedMapCache}: the oldest by last update are removed first. */
public interface CacheEntry {
  /** Time of the last update or use, in milliseconds. */
  long getLastUpdate();

  /** Orders entries of the same age; also the entry's key in the cache. */
  Comparable getSortKey();

  /** Called once the entry has left the cache. */
  void reset();
}
