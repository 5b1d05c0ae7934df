package feature.rss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

/**
 * The headlines received so far, filed by tag; each tag keeps its entries newest first and every
 * entry once.
 */
public class HeadlineBatch {
   /**
    * Maps each tag to its list, newest first. Keys match by NewsContract equality, which compares
    * conid, id and policy.
    */
   private final Map entries = new HashMap();

   /** Files the set's entries under the tag and returns how many were new. */
   synchronized int addNews(NewsContract tag, NewsSet set) {
      int added = 0;
      for(Iterator it = set.iterator(); it.hasNext();) {
         // Only entries the tag did not already hold are counted.
         if (this.add(tag, (RssItem)it.next())) {
            ++added;
         }
      }
      return added;
   }

   synchronized int addEntries(NewsContract tag, EntryBatch batch) {
      int added = 0;
      for(int i = 0; i < batch.size(); ++i) {
         if (this.add(tag, batch.getEntry(i))) {
            ++added;
         }
      }
      return added;
   }

   /** files the item under the tag, newest first; an item the tag already holds is kept once */
   public synchronized void put(NewsContract tag, RssItem item) {
      this.add(tag, item);
   }

   /**
    * Callers hold this object's lock, since every caller is synchronized.
    */
   private boolean add(NewsContract tag, RssItem item) {
      List list = (List)this.entries.get(tag);
      if (list == null) {
         list = new ArrayList();
         this.entries.put(tag, list);
      }
      if (list.contains(item)) {
         return false;
      }
      int i = 0;
      // Inserts before the first older entry, so equal dates keep arrival order. Example: for
      // dates 10, 8 and 5, a new 8 goes at index 2. A null date throws.
      while(i < list.size() && !((RssItem)list.get(i)).getDate().before(item.getDate())) {
         ++i;
      }
      list.add(i, item);
      return true;
   }

   synchronized boolean contains(NewsContract tag) {
      return this.entries.containsKey(tag);
   }

   public synchronized NewsContract[] getTags() {
      // Returns a snapshot. Later additions do not change the array.
      return (NewsContract[])this.entries.keySet().toArray(new NewsContract[0]);
   }

   /** The date of the tag's newest entry; null when it holds none. */
   public synchronized java.util.Date getNewestDate(NewsContract tag) {
      List list = (List)this.entries.get(tag);
      return list == null || list.isEmpty() ? null : ((RssItem)list.get(0)).getDate();
   }

   synchronized EntryBatch getEntries(NewsContract tag) {
      List list = (List)this.entries.get(tag);
      // Returns a copy, so later additions do not reach the batch. Tags without entries share one
      // empty batch.
      return list == null ? RssConstants.EMPTY_BATCH : new EntryBatch(list);
   }

   synchronized void remove(NewsContract tag) {
      this.entries.remove(tag);
   }

   synchronized int entryCount() {
      int count = 0;
      for(Iterator it = this.entries.values().iterator(); it.hasNext();) {
         count += ((List)it.next()).size();
      }
      return count;
   }

   synchronized int tagCount() {
      return this.entries.size();
   }

   /**
    * The tags of the list that are subscribed; with words given, only those whose name or policy
    * key equals them.
    */
   NewsContract[] resolve(ContractTagManager subscriptions, List list, String words) {
      // Reads only its arguments, so it needs no lock. The result keeps the order of the list.
      List subscribed = java.util.Arrays.asList(subscriptions.tagsArray());
      List result = new ArrayList();
      for(Iterator it = list.iterator(); it.hasNext();) {
         NewsContract tag = (NewsContract)it.next();
         // The comparison is exact and case-sensitive, against the whole name or the whole policy
         // key.
         if (subscribed.contains(tag) && (Log.isEmpty(words) || words.equals(tag.getName()) || words.equals(tag.getPolicy().getKey()))) {
            result.add(tag);
         }
      }
      return (NewsContract[])result.toArray(new NewsContract[0]);
   }

   /** Every entry of the given tags, once. */
   synchronized NewsSet collect(Set tags) {
      NewsSet set = new NewsSet();
      for(Iterator it = tags.iterator(); it.hasNext();) {
         // Tags that hold no entries are skipped.
         List list = (List)this.entries.get(it.next());
         if (list != null) {
            for(int i = 0; i < list.size(); ++i) {
               set.add((RssItem)list.get(i));
            }
         }
      }
      return set;
   }
}
