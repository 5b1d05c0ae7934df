/*
 * Runnable that, when run, raises the given detached page's window above other windows.
 */
package trader.tab;

class BringToFrontRunnable implements Runnable {

    final TabManager manager;
    final DetachedPage page;

    BringToFrontRunnable(TabManager manager, DetachedPage page) {
        this.manager = manager;
        this.page = page;
    }

    
    public void run() {
        page.toFront();
    }

}
