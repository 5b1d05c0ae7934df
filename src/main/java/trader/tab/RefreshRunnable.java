/*
 * Runnable that calls the manager's update when run.
 */
package trader.tab;

class RefreshRunnable implements Runnable {

    final TabManager manager;

    RefreshRunnable(TabManager manager) {
        this.manager = manager;
    }

    
    public void run() {
        manager.update();
    }

}
