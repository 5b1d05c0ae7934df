/*
 * Runnable that hides the page sorter's window; a null window is skipped.
 */
package jcolumn.sort;

class HideWindowTask implements Runnable {
    final PageSorter sorter;

    HideWindowTask(PageSorter pageSorter) {
        super();

        sorter = pageSorter;
    }

    public void run() {
        if ( PageSorter.getWindow(sorter) != null ) {
            PageSorter.getWindow(sorter).setVisible(false);
        }
    }
}
