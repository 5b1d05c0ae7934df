/*
 * Runnable that calls PageSorter.resort with the sorter, timestamp and task of a SortTask.
 */
package jcolumn.sort;

class ResortTask implements Runnable {
    final SortTask sortTask;

    ResortTask( SortTask task ) {
        super();

        sortTask = task;
    }

    public void run() {
        PageSorter.resort(sortTask.sorter, sortTask.timestamp, sortTask.task);
    }
}
