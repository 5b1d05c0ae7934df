package jalrotor;

class ShowWindowTask
implements Runnable {
    final AccountWindowModule outer;

    ShowWindowTask(AccountWindowModule accountWindowModule) {
        outer = accountWindowModule;
    }

    @Override
    public void run() {
        // prepareShow runs on every call; setVisible(true) is skipped when the window is already
        // visible.
        PositionController positionController = AccountWindowModule.getController(outer);
        positionController.prepareShow();
        positionController = AccountWindowModule.getController(outer);
        if (!AccountColumn.compactMode) {
            if (positionController.isVisible()) {
                return;
            }
            positionController = AccountWindowModule.getController(outer);
        }
        positionController.setVisible(true);
    }
}
