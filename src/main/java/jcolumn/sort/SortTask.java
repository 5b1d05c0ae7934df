/*
 * Runnable that, when run, posts work through Log.runLater: a ResortTask wrapping itself in SORT
 * mode, or its stored task otherwise.
 */
package jcolumn.sort;

import jutils.Log;

class SortTask implements Runnable {
    final PageSorter sorter;
    final PageSorter.PageSortingMode mode;
    final long timestamp;
    final Runnable task;

    SortTask(PageSorter sorter, PageSorter.PageSortingMode mode, long timestamp, Runnable task) {
        super();

        this.sorter = sorter;
        this.mode = mode;
        this.timestamp = timestamp;
        this.task = task;
    }

    public void run() {
        // Only SORT mode goes through resort; every other mode runs the stored task unchanged.
        if( mode == PageSorter.PageSortingMode.SORT ) {
            Log.runLater(new ResortTask(this));
        } else {
            Log.runLater(task);
        }
    }
}
