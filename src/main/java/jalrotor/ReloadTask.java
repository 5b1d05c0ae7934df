/*
 * Starts a reload of the item's id on the holder's target, passing a ReloadCallbackTask that later
 * applies the result.
 */
package jalrotor;

class ReloadTask
implements Runnable {
    final ReloadItem item;
    final CursorController holder;

    ReloadTask(CursorController cursorController, ReloadItem reloadItem) {
        holder = cursorController;
        item = reloadItem;
    }

    @Override
    public void run() {
        ReloadSupport.reload(holder.target, item.getId(), new ReloadCallbackTask(this));
    }
}
