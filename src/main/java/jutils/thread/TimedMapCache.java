package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Cache map whose oldest entries are removed periodically. */
public class TimedMapCache {

  /** Time in millisecond between compressions. */
  private final static long CLEANUP_INTERVAL_MS = 1000 * 60 * 5;

  /** The maximum number of entries before compression is triggered. */
  private final static int MAX_SIZE = 100;

  /** Minimum age of a trackable entry to be considered a candidate for removal. */
  private final static long MIN_AGE_MS = 1000 * 60;

  /** Above this number of entries, the oldest are removed regardless of their age. */
  private final static int KEEP_SIZE = 200;

  static {
    /** All instances use the same, shared timer. */
    timer = new Timer("JTS-TimedMapCompressorLib", true);
  }

  /** The shared timer used by all instances of {@link TimedMapCache}. */
  private final static Timer timer;

  /**
   * Comparator used for comparing the age of entries. This is used to order collection
   * residing in the {@link TimedMapCache}.
   */
  private final static Comparator<CacheEntry> ageComparator = new EntryAgeComparator();

  /**
   * Map used for indexing the cache entries. Structure for housing all contained cache
   * entries.
   */
  private final HashMap<Object,CacheEntry> entries = new HashMap<>();

  /** The timer task used when this cache is activated. */
  private final TimerTask compressTask = new TimedMapCompressTask(this);

  /**
   * Intentionally empty. Calling it loads the class, which creates the shared daemon timer.
   */
  public static void initialize() {}

  /** True if the compression task has been scheduled. */
  private boolean scheduled = false;

  /** Get the number of entries. */
  public int size() {
    return entries.size();
  }

  /** Compress the contained list of entries */
  protected synchronized void compress() {

    // Nothing is removed while the map holds 100 entries or fewer.
    if (entries.size() > MAX_SIZE) {

      /** Prepare the sorted listing of entries based on access time. */
      List<CacheEntry> list = new ArrayList<CacheEntry>();
      list.addAll(entries.values());
      // Sorted by last access, oldest first, with ties ordered by key, so the loop always examines
      // the oldest entry.
      Collections.sort(list, ageComparator);

      while (list.size() > MAX_SIZE) {

        CacheEntry entry = list.get(0);

        // Above 200 entries the oldest is removed regardless of age. From 101 to 200, only entries
        // idle for over a minute go. For example, with 250 entries the 50 oldest are removed
        // unconditionally, then older entries down to 100.
        if (KEEP_SIZE < list.size()
            || System.currentTimeMillis() - entry.getLastUpdate() > MIN_AGE_MS) {

          entries.remove(entry.getSortKey());
          list.remove(0);
          // The entry leaves the map before it is disposed.
          entry.reset();

        } else {

          /** Since sorted, we know that no more candidates exists. */
          return;
        }
      }
    }
  }

  /**
   * Enters the provided entity into the cache using the given identifier.
   */
  public synchronized void put(Object id, CacheEntry entry) {
    // A put with an existing id replaces the entry without disposing the previous one.
    entries.put(id, entry);

    // Scheduled once, on the first put that takes the map past 100 entries. The first run is after
    // 100 ms, then every five minutes.
    if (!scheduled) {

      if (entries.size() > MAX_SIZE) {

        /** Start the compression task once the map grows past MAX_SIZE */
        timer.schedule(compressTask, 100, CLEANUP_INTERVAL_MS);
        scheduled = true;
      }

    }
  }

  /** Get the data straight from the HashMap. */
  public synchronized CacheEntry get(Object id) {
    return entries.get(id);
  }
}
