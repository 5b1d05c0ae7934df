package trader.action;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import pelbetec.selection.SelectionRequest;

/**
 * A hotkey command bound to a hotkey manager as the action of a menu item or button: it is
 * offered the current selection, is enabled while that selection holds a contract, and runs the
 * command through the manager as the command's key does.
 */
public class BoundAction extends HotkeyBoundAction {
    private SelectionRequest request;

    public BoundAction(HotkeyMgr hotkeyMgr, HotkeyAction action) {
        // The command's own tag names the action, and no hotkey descriptor is passed on.
        super(hotkeyMgr, action, action.getTag());
    }

    /** the selection last offered; null before any */
    public SelectionRequest getRequest() {
        return request;
    }

    public void setRequest(SelectionRequest request) {
        this.request = request;
        // A null request, or one without an instrument, disables the action; each new request
        // decides again.
        setEnabled(request != null && request.getInstrument() != null);
    }

    /** Makes the action of a command for a manager. */
    public static class Factory {
        private final HotkeyAction action;

        public Factory(HotkeyAction action) {
            this.action = action;
        }

        public BoundAction create(HotkeyMgr hotkeyMgr) {
            // Each call makes a new action, so each manager keeps its own offered selection.
            return new BoundAction(hotkeyMgr, action);
        }
    }
}
