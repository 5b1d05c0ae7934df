package jalrorio;

/**
 * Applies the combo's text once its editor has lost the focus.
 */
class FocusRefreshTask implements Runnable {
    final FocusLostRefresher refresher;

    FocusRefreshTask(FocusLostRefresher refresher) {
        this.refresher = refresher;
    }

    public void run() {
        // The same hand-on as a combo action, so empty text is skipped here too.
        ComboOwnerPanel.onComboAction(refresher.owner);
    }
}
