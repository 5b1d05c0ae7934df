/*
 * A hash-based set of news items: items equal to one already held are not added twice, and null
 * items are ignored. fromFeed turns a parsed feed into a set, keeping only valid items and
 * stamping each with the feed's title.
 */
package feature.rss;

import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewsSet {
   private final Set set;

   public int size() {
      return this.set.size();
   }

   public Iterator iterator() {
      return this.set.iterator();
   }

   public NewsSet() {
      this.set = new HashSet();
   }

   public NewsSet(NewsItem item) {
      this.set = new HashSet();
      this.add((RssItem)item);
   }

   public Set copyEntries() {
      // The copy lets callers iterate or change it without touching this set.
      return new HashSet(this.set);
   }

   public static NewsSet fromFeed(CopyrightInfo contract, SyndFeed feed) {
      boolean debug = RssConstants.debug;
      NewsSet set = new NewsSet();
      List entries = feed.getEntries();
      int i = 0;

      while(i < entries.size()) {
         // fromEntry may give null, which the check below skips along with invalid items.
         NewsItem ne = NewsItem.fromEntry(contract, (SyndEntryImpl)entries.get(i));
         if (debug) {
            break;
         }

         if (ne != null && ne.isValid()) {
            ne.feedTitle = feed.getTitle();
            set.add(ne);
         }

         ++i;
      }

      return set;
   }

   public void add(RssItem item) {
      if (item != null) {
         this.set.add(item);
      }

   }

   @Override
   public String toString() {
      return "NewsSet [" + this.size() + "]";
   }

   public void addAll(EntryBatch entries) {
      if (entries != null) {
         // The batch's rows are added as a list, and rows equal to items already held are not
         // added again.
         this.set.addAll(entries.getRows().toList());
      }

   }

   public boolean contains(RssItem entry) {
      return this.set.contains(entry);
   }

   /** Forgets the entries. */
   public void clear() {
      this.set.clear();
   }
}
