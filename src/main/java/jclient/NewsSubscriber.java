package jclient;

import feature.rss.RssItem;

/**
 * Receives the news entries of the tags it subscribed to.
 */
public interface NewsSubscriber {
   void addEntry(RssItem entry);

   /** oldContracts is true when the entry comes from contracts that were already subscribed. */
   void updateEntry(RssItem entry, boolean oldContracts);
}
