/*
 * Comparable queued sort request exposing an index and a timestamp, which can be reloaded or
 * cancelled.
 */
package jcolumn.sort;

interface QueuedSortRequest extends Comparable {
    int getIndex();

    long getTimestamp();

    void reload();

    void cancelRequest();
}
