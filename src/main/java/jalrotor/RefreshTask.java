/*
 * Refreshes the manager held by the owning RefreshCallback. The current spec is read from the
 * shared account model when run executes, not when the task is created.
 */
package jalrotor;

class RefreshTask implements Runnable {

    final RefreshCallback owner;

    RefreshTask(RefreshCallback owner) {
        this.owner = owner;
    }

    public void run() {
        AccountManager.refreshAccount(
            owner.manager,
            AccountSelectionPanel.getController().getAccountModel().getCurrentSpec());
    }
}
