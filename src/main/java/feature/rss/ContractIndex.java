/*
 * Keeps two views of one relation between subscribers and news contracts: each subscriber's
 * contracts in a SubscriberMap and each contract's subscribers in a TagIndex. add writes both
 * sides. getSubscribers reads one contract's subscribers and then drops that contract and those
 * subscribers from both maps, so the set is handed over only once. removeSubscriber clears a
 * subscriber from the subscriber side only, and the other methods only read.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Set;

import jclient.NewsSubscriber;

public class ContractIndex {
   private final SubscriberMap contractsBySubscriber = new SubscriberMap();
   private final TagIndex subscribersByTag = new TagIndex();

   void add(NewsSubscriber session, NewsContract contract) {
      this.contractsBySubscriber.add(session, contract);
      this.subscribersByTag.add(contract, session);
   }

   Set getSubscribers(NewsContract tag) {
      Set subscribers = TagIndex.lookup(this.subscribersByTag, tag);
      if (subscribers != null) {
         // Each subscriber found loses its whole entry in the subscriber map, including contracts
         // other than this tag.
         for(NewsSubscriber session : (Set<NewsSubscriber>)subscribers) {
            this.contractsBySubscriber.removeAndGet(session);
         }
      }

      this.subscribersByTag.remove(tag);
      // A tag with no subscribers yields a new empty set rather than null; otherwise the set just
      // removed from the index is returned itself.
      return (Set)(subscribers == null ? new HashSet() : subscribers);
   }

   NewsContract[] getTags() {
      return this.subscribersByTag.getTags();
   }

   NewsContract[] removeSubscriber(NewsSubscriber subscriber) {
      return this.contractsBySubscriber.removeAndGet(subscriber);
   }

   NewsContract[] getEntries(NewsSubscriber subscriber) {
      return this.contractsBySubscriber.getEntries(subscriber);
   }

   NewsContract[] collectForSubscribers(NewsSubscriber[] sessions) {
      return this.contractsBySubscriber.collectAll(sessions);
   }

   Set getSubscriberSet() {
      // The copy means later changes to the map don't show in the returned set.
      return new HashSet(this.contractsBySubscriber.getSubscribers());
   }

   int countTags() {
      return this.subscribersByTag.countTags();
   }

   Set getSubscriberSetFor(NewsContract tag) {
      return this.subscribersByTag.copySet(tag);
   }

   boolean hasSubscriber(NewsSubscriber subscriber) {
      return this.contractsBySubscriber.hasEntries(subscriber);
   }

   void describeState(StringBuffer buffer) {
      buffer.append("map contracts to tag [" + this.contractsBySubscriber.size() + "]\n");
      buffer.append("map tags to contracts [" + this.subscribersByTag.size() + "]\n");
   }
}
