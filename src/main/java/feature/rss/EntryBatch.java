package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

/**
 * An ordered batch of news entries for one tag, newest first as they were added.
 */
public class EntryBatch {
   private final List entries = new ArrayList();

   public EntryBatch() {
   }

   public EntryBatch(Collection items) {
      // The list is copied, so later changes to the collection do not reach the batch.
      this.entries.addAll(items);
   }

   public int size() {
      return this.entries.size();
   }

   public RssItem getEntry(int index) {
      // Throws ClassCastException if the batch was built from non-RssItem elements.
      return (RssItem)this.entries.get(index);
   }

   public Stream getRows() {
      return this.entries.stream();
   }
}
