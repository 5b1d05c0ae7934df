package trader.action;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyCommand;

/**
 * A hotkey command as the action of a button or menu item: it runs the command through its hotkey
 * manager, or for the main window when it has none, as the command's key does.
 */
public class HotkeyActionWrapper extends ButtonAction {
    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction action;
    private final HotkeyCommand descriptor;

    public HotkeyActionWrapper(HotkeyMgr hotkeyMgr, HotkeyAction action, HotkeyCommand descriptor) {
        this.hotkeyMgr = hotkeyMgr;
        this.action = action;
        this.descriptor = descriptor;
        // The name starts as the command's display name; subclasses may set another one
        // afterwards.
        putValue(NAME, action.getDisplayName());
    }

    public HotkeyAction getHotkeyAction() {
        return action;
    }

    /** the hotkey handling the command runs with; none for a plain button */
    public HotkeyCommand getDescriptor() {
        return descriptor;
    }

    public void actionPerformed(ActionEvent e) {
        if (hotkeyMgr != null) {
            // The event's source must be a Component, or the cast fails.
            hotkeyMgr.execute(action, (java.awt.Component) e.getSource());
        } else {
            // Without a manager, the command runs against the main frame, not the window the
            // button is in.
            action.perform(ClientContext.getMainFrame());
        }
    }
}
