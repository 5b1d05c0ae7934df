/*
 * Toggles the tab's scan between paused and running each time the window action fires, keeping its
 * own record of which came last.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/** pauses the running scan, or resumes the paused one */
class PauseToggleAction extends WindowAction {
    private final ScannerTabable tabable;
    /**
     * Starts false, so the first trigger pauses.
     */
    private boolean paused;

    PauseToggleAction(ScannerTabable tabable, Tag tag) {
        super(tag);
        this.tabable = tabable;
    }

    public void onAction(ActionEvent event) {
        if (paused) {
            tabable.getScannerState().resume();
        } else {
            tabable.getScannerState().pause();
        }
        paused = !paused;
    }
}
