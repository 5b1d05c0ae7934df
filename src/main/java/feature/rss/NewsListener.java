/*
 * Callbacks for a new NewsSet, a new EntryBatch, or a plain change.
 */
package feature.rss;

public interface NewsListener {
   void onSet(NewsSet set);

   void onEntries(EntryBatch entries);

   void onChanged();
}
