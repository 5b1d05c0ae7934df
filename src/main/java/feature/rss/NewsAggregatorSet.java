/*
 * Holds the live NewsAggregator views and routes news to the views that include given subscribers.
 * Each routing method first maps a subscriber set to its matching aggregators, then pushes a
 * NewsSet, an EntryBatch or a new filter to each of them. The static helpers give other package
 * classes a way in to the private routing methods. createView builds a view bound to this set,
 * while add and remove keep the membership.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Set;

import jclient.NewsSubscriber;

final class NewsAggregatorSet {
   private final Set aggregators = new HashSet();

   public NewsAggregator createView() {
      return new NewsAggregator(this);
   }

   void add(NewsAggregator aggregator) {
      this.aggregators.add(aggregator);
   }

   void remove(NewsAggregator aggregator) {
      this.aggregators.remove(aggregator);
   }

   private void publishSet(NewsContract tag, Set subscribers, NewsSet entries) {
      Set matching = this.findAggregators(subscribers);

      for(NewsAggregator aggregator : (Set<NewsAggregator>)matching) {
         aggregator.addSet(tag, entries);
         if (RssConstants.debug) {
            return;
         }
      }

   }

   private void publishEntries(NewsContract tag, Set subscribers, EntryBatch entries) {
      Set matching = this.findAggregators(subscribers);

      for(NewsAggregator aggregator : (Set<NewsAggregator>)matching) {
         aggregator.addEntries(tag, entries);
         if (RssConstants.debug) {
            return;
         }
      }

   }

   private Set applyFilter(Set subscribers, NewsFilter filter) {
      Set matching = this.findAggregators(subscribers);

      for(NewsAggregator aggregator : (Set<NewsAggregator>)matching) {
         aggregator.setFilter(filter);
         // The filter is set before refresh, so the refresh already sees only what the new filter
         // accepts.
         aggregator.refresh();
      }

      return matching;
   }

   private Set findAggregators(Set subscribers) {
      Set result = new HashSet();

      // The cost is subscribers times aggregators. The result is a set, so an aggregator that
      // includes two of the subscribers is listed once.
      for(NewsSubscriber subscriber : (Set<NewsSubscriber>)subscribers) {
         for(NewsAggregator aggregator : (Set<NewsAggregator>)this.aggregators) {
            if (aggregator.includes(subscriber)) {
               result.add(aggregator);
            }
         }
      }

      return result;
   }

   public void notifyEntries(Set subscribers, NewsSet set) {
      // Narrows the matching aggregators to exactly the entries of the given set and refreshes
      // them.
      this.applyFilter(subscribers, new NewsSetFilter(this, set));
   }

   public int size() {
      return this.aggregators.size();
   }

   static void publishSetTo(NewsAggregatorSet set, NewsContract tag, Set subscribers, NewsSet entries) {
      set.publishSet(tag, subscribers, entries);
   }

   static void publishEntriesTo(NewsAggregatorSet set, NewsContract tag, Set subscribers, EntryBatch entries) {
      set.publishEntries(tag, subscribers, entries);
   }

   static Set applyFilterTo(NewsAggregatorSet set, Set subscribers, NewsFilter filter) {
      return set.applyFilter(subscribers, filter);
   }
}
