/*
 * Accepts an item exactly when the given NewsSet holds an equal item.
 */
package feature.rss;

class NewsSetFilter implements NewsFilter {
   final NewsSet set;
   final NewsAggregatorSet owner;

   NewsSetFilter(NewsAggregatorSet aggregator, NewsSet entries) {
      this.owner = aggregator;
      this.set = entries;
   }

   public boolean accepts(RssItem item) {
      return this.set.contains(item);
   }
}
