package jutils.thread;

import java.util.Comparator;

/**
 * Comparator class ordering entries by their last access time, then by their key.
 */
class EntryAgeComparator implements Comparator<CacheEntry> {
  /**
   * Orders the oldest access first; for example, an access time of 100 sorts before 200. Equal
   * times fall back to comparing keys.
   */
  public int compareEntries(CacheEntry p1, CacheEntry p2) {

    /** Is the page 1 older than page 2 ? */
    if (p1.getLastUpdate() < p2.getLastUpdate())
      return -1;
    else if (p1.getLastUpdate() > p2.getLastUpdate())

      /** Second page was older since last access time was lower */
      return 1;
    else

      /** Same access time, compare based on the keys */
      return p1.getSortKey().compareTo(p2.getSortKey());
  }
  public int compare(CacheEntry first, CacheEntry second) {
    return compareEntries(first, second);
  }
}
