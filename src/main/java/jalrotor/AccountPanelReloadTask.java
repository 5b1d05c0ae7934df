package jalrotor;

/**
 * The account window's refresh after account updates, which cleared the window: the portfolios read
 * their positions again, and the balance, margin and trading sections read the values that came for the
 * account and are recalculated.
 */
class AccountPanelReloadTask implements Runnable {
    final EventQueueHandler handler;

    AccountPanelReloadTask(EventQueueHandler handler) {
        this.handler = handler;
    }

    public void run() {
        // The panel is looked up on every run, and its sections are reloaded before the summaries
        // are recalculated.
        AccountPanel panel = PositionController.getAccountPanel(handler.controller);
        panel.reloadAll();
        panel.refreshSummaries();
    }
}
