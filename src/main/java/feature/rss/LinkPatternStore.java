package feature.rss;

import java.util.List;

/**
 * The link patterns that turn news tags into feed addresses: the predefined ones, or those of the
 * feed list file when there is one. Nothing is known before the first load.
 */
public class LinkPatternStore {
   private List patterns;

   /** Loads the patterns once, off the Swing thread; the listener gets them on the Swing thread. */
   public void load(LinkPatternListener listener) {
      // Every call starts a new daemon thread, so two loads may run at once.
      Thread loader = new Thread(new PatternLoader(this, listener), "JTS-RSS-patterns");
      loader.setDaemon(true);
      loader.start();
   }

   /** Forgets the patterns, so the next load reads them again. */
   public synchronized void reset() {
      // Config.reload calls this before load so that the patterns are read again.
      this.patterns = null;
   }

   static synchronized List getPatterns(LinkPatternStore store) {
      return store.patterns;
   }

   static synchronized void setPatterns(LinkPatternStore store, List patterns) {
      store.patterns = patterns;
   }
}
