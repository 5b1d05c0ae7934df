package jalrotor;

/**
 * Saves the controller's layout state into the module, clears it, then rebuilds; does nothing when
 * no controller exists.
 */
class DeferredRefresh
implements Runnable {
    final AccountWindowModule outer;

    DeferredRefresh(AccountWindowModule accountWindowModule) {
        outer = accountWindowModule;
    }

    @Override
    public void run() {
        PositionController positionController = AccountWindowModule.getController(outer);
        if (!AccountColumn.compactMode) {
            if (positionController == null) {
                return;
            }
            // Layout state is copied out before clearing, so it is kept for the module.
            AccountWindowModule.setLayoutState(outer, AccountWindowModule.getController(outer).getLayoutState());
            AccountWindowModule.getController(outer).clearLayoutState();
            positionController = AccountWindowModule.getController(outer);
        }
        positionController.rebuild();
    }
}
