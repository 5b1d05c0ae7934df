/*
 * Runnable that disposes the given detached page when run.
 */
package trader.tab;

class DisposeRunnable implements Runnable {

    final TabManager manager;
    final DetachedPage page;

    DisposeRunnable(TabManager manager, DetachedPage page) {
        this.manager = manager;
        this.page = page;
    }

    
    public void run() {
        page.dispose();
    }

}
