/*
 * Completion step of a reload: applies the result to the holder's target for the same item id.
 */
package jalrotor;

class ReloadCallbackTask
implements Runnable {
    final ReloadTask parent;

    ReloadCallbackTask(ReloadTask reloadTask) {
        parent = reloadTask;
    }

    @Override
    public void run() {
        ReloadSupport.applyReload(parent.holder.target, parent.item.getId());
    }
}
