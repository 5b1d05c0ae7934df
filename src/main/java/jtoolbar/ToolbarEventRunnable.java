package jtoolbar;

/**
 * The follow-up of a toolbar event, on the event thread: the detached pages' toolbars take it too.
 */
class ToolbarEventRunnable implements Runnable {
    final ToolbarListener owner;
    final ToolbarEvent event;

    ToolbarEventRunnable(ToolbarListener owner, ToolbarEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public void run() {
        // A fresh updater is made on every run; it handles the event for the detached pages'
        // toolbars.
        new ToolbarUpdater().handle(event);
    }
}
