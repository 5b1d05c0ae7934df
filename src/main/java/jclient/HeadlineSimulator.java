package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.mt.shared.reuters.HeadlineReport;
import feature.mt.shared.reuters.TestHeadline;

/**
 * The made-up headlines the news service answers history requests with, for tests.
 */
public class HeadlineSimulator {
   /**
    * Copy-on-write, so the list getTestHeadlines returns can be iterated while headlines are added
    * or cleared.
    */
   private final List<TestHeadline> headlines = new CopyOnWriteArrayList<TestHeadline>();

   public HeadlineSimulator getHeadlineSimulator() {
      return this;
   }

   /** Adds the headline; null removes them all. The headlines now set, or null when there are none. */
   public HeadlineReport setTestHeadline( TestHeadline headline) {
      if( headline == null) {
         headlines.clear();
      } else {
         headlines.add( headline);
      }
      // A new report of the current list on each call; null stands for an empty list.
      return headlines.isEmpty() ? null : new HeadlineReport( headlines);
   }

   public List<TestHeadline> getTestHeadlines() {
      return headlines;
   }
}
