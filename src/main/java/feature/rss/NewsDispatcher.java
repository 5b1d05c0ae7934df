/*
 * Receives news as parsed feeds, NewsSets, EntryBatches or headline batches, stores it by contract
 * tag in one HeadlineBatch, and fans new items out to subscribers and aggregator views. Each
 * dispatch adds to the store and records the added count in the manager's registry. It stops when
 * nothing was new; otherwise it sends each subscriber of the tag up to five of the tag's stored
 * entries and publishes the news to the aggregators that include them. Other methods fill new
 * views from the store, apply text filters for a search, and resync subscribers after tags are
 * removed.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.List;
import java.util.Set;

import jclient.ClientContext;
import jclient.NewsSubscriber;

import jutils.Log;

public class NewsDispatcher {
   private final RssManager manager;
   private final HeadlineBatch headlines = new HeadlineBatch();
   private final NewsAggregatorSet aggregators = new NewsAggregatorSet();

   NewsDispatcher(RssManager manager) {
      this.manager = manager;
   }

   void dispatchFeed(FeedLink link, SyndFeed feed) {
      NewsContract tag = link.getTag();
      CopyrightInfo entries = link.parse(feed);
      NewsSet feedSet = NewsSet.fromFeed(entries, feed);
      this.dispatchSet(tag, feedSet);
   }

   public void dispatchSet(NewsContract tag, NewsSet set) {
      // addNews returns how many items were new to the store, and that count goes to the registry
      // even when it is zero.
      int added = this.headlines.addNews(tag, set);
      this.manager.getRegistry().addCount(tag, added);
      // With debug off, nothing is logged or sent unless at least one item was new, so a repeated
      // feed notifies no one.
      if (!RssConstants.debug && added <= 0) {
         return;
      }

      // In normal mode logging follows the user's news logging setting; in debug mode any non-zero
      // count is logged.
      if (RssConstants.debug ? added != 0 : ClientContext.getInstance().getSettings().isNewsLogging()) {
         Log.info("News received: " + added + " for " + tag);
      }

      // One subscriber set serves both for notifying sessions and for picking the aggregators.
      Set subscribers = this.manager.getSubscriptions().getSubscribers(tag);
      this.notifySubscribers(subscribers, tag);
      NewsAggregatorSet.publishSetTo(this.aggregators, tag, subscribers, set);
   }

   public void dispatchEntries(NewsContract tag, EntryBatch batch) {
      // Same flow as dispatchSet, but the store counts new items from an EntryBatch and the
      // aggregators receive the batch.
      int added = this.headlines.addEntries(tag, batch);
      this.manager.getRegistry().addCount(tag, added);
      if (!RssConstants.debug && added <= 0) {
         return;
      }

      if (RssConstants.debug ? added != 0 : ClientContext.getInstance().getSettings().isNewsLogging()) {
         Log.info("News received: " + added + " for " + tag);
      }

      Set subscribers = this.manager.getSubscriptions().getSubscribers(tag);
      this.notifySubscribers(subscribers, tag);
      NewsAggregatorSet.publishEntriesTo(this.aggregators, tag, subscribers, batch);
   }

   /** Hands each tag's headlines of the batch on as entries of the tag. */
   public void dispatchHeadlines(HeadlineBatch batch) {
      NewsContract[] tags = batch.getTags();
      for(int i = 0; i < tags.length; ++i) {
         this.dispatchEntries(tags[i], batch.getEntries(tags[i]));
      }
   }

   /**
    * A payload tick carries no headline; the contract's tags are forgotten at the news server's
    * supplier, so their next request reads all their headlines again.
    */
   public void handleEvent(jclient.Instrument2 contract, byte[] payload, boolean oldContracts) {
      List tags = this.manager.getSubscriptions().tagFactory().getEntriesFor(contract);
      for(int i = 0; i < tags.size(); ++i) {
         this.manager.getReuters().forget((NewsContract)tags.get(i));
      }
   }

   /** Asks the news server for the headlines a batch names. */
   public feature.rss.reuters.ReutersSupplier getBatchHandler() {
      return this.manager.getReuters();
   }

   NewsAggregator createAggregator() {
      return this.aggregators.createView();
   }

   void populateSet(NewsAggregator aggregator, NewsContract[] filter) {
      // Copies into the view the stored entries of each given tag that matches the view's
      // selection. A matching tag not yet stored adds the shared empty batch.
      boolean debug = RssConstants.debug;
      NewsContract[] newsContracts = filter;
      int len = filter.length;
      int i = 0;

      while(i < len) {
         NewsContract tag = newsContracts[i];
         if (debug) {
            break;
         }

         if (tag.matches(aggregator.getSelection())) {
            boolean debugNews = ClientContext.getInstance().getSettings().isNewsLogging();
            if (debugNews) {
               Log.info("Populate with " + tag);
            }

            aggregator.addEntries(tag, this.getEntriesForTag(tag, false));
         }

         ++i;
      }

   }

   void notifyEntries(NewsSubscriber session, NewsContract tag) {
      EntryBatch batch = this.getEntriesForTag(tag, false);

      // Sends at most the first five stored entries: a batch of 3 sends all 3, and a batch of 12
      // sends entries 0 to 4.
      for(int i = 0; i < 5 && i < batch.size(); ++i) {
         RssItem entry = batch.getEntry(i);
         this.deliver(session, entry);
      }

   }

   EntryBatch getEntriesForTag(NewsContract tag, boolean warnIfNew) {
      // warnIfNew only adds a log warning; an unknown tag always gives RssConstants.EMPTY_BATCH,
      // never null.
      boolean contains = this.headlines.contains(tag);
      if (warnIfNew && !contains) {
         Log.warning("tag [" + tag + "] is not registered");
      }

      return contains ? this.headlines.getEntries(tag) : RssConstants.EMPTY_BATCH;
   }

   private void notifySubscribers(Set subscribers, NewsContract tag) {
      for(NewsSubscriber session : (Set<NewsSubscriber>)subscribers) {
         this.notifyEntries(session, tag);
         if (RssConstants.debug) {
            return;
         }
      }

   }

   private void deliver(NewsSubscriber session, RssItem entry) {
      session.addEntry(entry);
   }

   /**
    * Drops the entries of the removed tags; the subscribers then get the entries of the tags still
    * subscribed, and their views keep only those.
    */
   void onTagsRemoved(Set subscribers, Set removedTags, boolean oldContracts) {
      for(NewsContract tag : (Set<NewsContract>)removedTags) {
         this.headlines.remove(tag);
      }
      // The subscribed tags are read after the removal and copied into a new set, so
      // updateSubscriptions collects only entries still held in the store.
      this.updateSubscriptions(subscribers, new java.util.HashSet(java.util.Arrays.asList(this.manager.getSubscriptions().tagsArray())), oldContracts);
   }

   void describeState(StringBuffer buffer) {
      buffer.append("total news entries count [" + this.headlines.entryCount() + "]\n");
      buffer.append("map tags to news entries [" + this.headlines.tagCount() + "]\n");
      buffer.append("news aggregator set [" + this.aggregators.size() + "]\n");
   }

   NewsContract[] resolveTags(List list, String words, boolean single) {
      boolean debug = RssConstants.debug;
      NewsContract[] entryTags;
      // With single set, the store picks the tags that match words from the list; otherwise every
      // tag in the list is used as it is.
      if (single) {
         entryTags = this.headlines.resolve(this.manager.getSubscriptions(), list, words);
      } else {
         entryTags = (NewsContract[])list.toArray(new NewsContract[0]);
      }

      NewsContract[] newsContracts = entryTags;
      int len = entryTags.length;
      int i = 0;

      while(i < len) {
         NewsContract tag = newsContracts[i];
         if (debug) {
            break;
         }

         Set subscribers = this.manager.getSubscriptions().getSubscribers(tag);
         // For each tag, the aggregators of its subscribers get a TagFilter on words and refresh,
         // then the subscribers are sent the tag's first entries again.
         NewsAggregatorSet.applyFilterTo(this.aggregators, subscribers, new TagFilter(this, words));
         this.notifySubscribers(subscribers, tag);
         ++i;
         if (RssConstants.debug) {
            break;
         }
      }

      return entryTags;
   }

   void updateSubscriptions(Set subscribers, Set subscribedTags, boolean oldContracts) {
      // Gathers the stored entries of all given tags into one NewsSet and iterates over a copy of
      // it.
      NewsSet added = this.headlines.collect(subscribedTags);
      Set entries = added.copyEntries();

      // Every subscriber gets every entry with the oldContracts flag, which is subscribers times
      // entries calls; the aggregators are then filtered to exactly that set.
      for(NewsSubscriber session : (Set<NewsSubscriber>)subscribers) {
         for(RssItem e : (Set<RssItem>)entries) {
            session.updateEntry(e, oldContracts);
         }
      }

      this.aggregators.notifyEntries(subscribers, added);
   }
}
