package jutils.prefetch;

import jutils.Log;

/** Loads and initialises a class on the prefetch thread. */
public class ClassPrefetch {


  public static void load(final Class c) {
    Prefetch.submit(() -> {
      try {
        // Passing true runs the static initialisers now, on the prefetch thread and in the class's
        // own loader, instead of at first use.
        Class.forName(c.getName(), true, c.getClassLoader());
      } catch (Throwable t) {
        // Every failure, linkage errors included, is only logged, so one bad class does not end
        // the prefetch job.
        Log.warn("Prefetch of " + c.getName() + " failed: " + t);
      }
    });
  }
}
