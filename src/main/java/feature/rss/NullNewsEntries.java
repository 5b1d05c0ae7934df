/*
 * An EntryBatch that differs only by its fixed toString text.
 */
package feature.rss;

class NullNewsEntries extends EntryBatch {
    @Override
    public String toString() {
        return "null news entries";
    }
}
