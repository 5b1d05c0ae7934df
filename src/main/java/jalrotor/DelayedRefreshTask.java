/*
 * Runnable scheduled by DelayedRefreshListener; when run, it reloads the data of the listener's
 * owning AccountPanel.
 */
package jalrotor;

class DelayedRefreshTask implements Runnable {
    final DelayedRefreshListener listener;

    DelayedRefreshTask(DelayedRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.owner.reloadData();
    }
}
