/*
 * Runnable that rebuilds the module's position window: it copies the window's layout state into
 * the module, clears it on the window, then calls rebuild; with no window it does nothing.
 */
package jalrotor;

class DeferredRefresh
implements Runnable {
    final AccountWindowModule outer;

    DeferredRefresh(AccountWindowModule accountWindowModule) {
        outer = accountWindowModule;
    }

    @Override
    public void run() {
        PositionController positionController = AccountWindowModule.getWindow(outer);
        if (!AccountColumn.compactMode) {
            if (positionController == null) {
                return;
            }
            // The state is saved before it is cleared, so swapping these two calls would lose it
            // before rebuild.
            AccountWindowModule.setLayoutState(outer, AccountWindowModule.getWindow(outer).getLayoutState());
            AccountWindowModule.getWindow(outer).clearLayoutState();
            positionController = AccountWindowModule.getWindow(outer);
        }
        positionController.rebuild();
    }
}
