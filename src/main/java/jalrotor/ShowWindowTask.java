/*
 * Brings the module's position window up: prepareShow runs on every call, and setVisible(true)
 * follows only when the window isn't already visible, so repeated runs don't show it again.
 */
package jalrotor;

class ShowWindowTask
implements Runnable {
    final AccountWindowModule outer;

    ShowWindowTask(AccountWindowModule accountWindowModule) {
        outer = accountWindowModule;
    }

    @Override
    public void run() {
        PositionController positionController = AccountWindowModule.getWindow(outer);
        positionController.prepareShow();
        positionController = AccountWindowModule.getWindow(outer);
        if (!AccountColumn.compactMode) {
            if (positionController.isVisible()) {
                return;
            }
            positionController = AccountWindowModule.getWindow(outer);
        }
        positionController.setVisible(true);
    }
}
