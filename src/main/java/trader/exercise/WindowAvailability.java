package trader.exercise;

import trader.common.factory.WindowAccessBase;

/**
 * Window access for ExerciseManager: it counts the window as open while the manager holds one,
 * visible or not, and opens it through showWindow.
 */
class WindowAvailability extends WindowAccessBase {

    WindowAvailability(ExerciseManager _owner) {
        super();
        owner = _owner;
    }

    @Override
    public boolean isWindowOpen() {
        return ExerciseManager.getWindowOf(owner) != (ExerciseWindow) null;
    }

    @Override
    public void openWindow() {
        owner.showWindow();
    }

    final ExerciseManager owner;
}
