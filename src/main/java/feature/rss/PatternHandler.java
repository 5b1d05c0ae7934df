package feature.rss;

/**
 * Target of the feed list file: the file's patterns replace those of the store.
 */
class PatternHandler {
   /**
    * Never instantiated; only the static method is used.
    */
   private PatternHandler() {
   }

   /**
    * Returns the store's patterns, not a handler object.
    */
   static Object create(LinkPatternStore store) {
      return LinkPatternStore.getPatterns(store);
   }
}
