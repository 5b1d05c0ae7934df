/*
 * Runnable that, when run, applies the owner table's selection if its selection or reselection is
 * pending, and otherwise clears the selection.
 */
package veldaren;

/**
 * runs the deferred selection update for the owning table
 */
class DeferredRefresh implements Runnable {
    DeferredRefresh(SelectionTable superTable) {
        super();
        this.owner = superTable;
    }

    final SelectionTable owner;

    @Override public void run() {
        if ( ( SelectionUtils.isPending( SelectionTable.getSelection( owner))
            || SelectionUtils.isPending( SelectionTable.getReselection( owner)) ) )
            SelectionTable.applySelection( owner);
        else
            SelectionTable.clearSelection( owner);
    }

}
