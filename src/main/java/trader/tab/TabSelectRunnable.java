package trader.tab;

/**
 * Brings a tab to the front once the event queue gets to it.
 */
class TabSelectRunnable implements Runnable {
    private final Tab tab;

    TabSelectRunnable(Tab tab) {
        this.tab = tab;
    }

    public void run() {
        // Runs on the event queue, so the tab comes to the front after the work already queued.
        tab.bringToFront();
    }
}
