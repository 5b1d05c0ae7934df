package pelbetec;

import java.awt.Component;

import jclient.ClientContext;

/**
 * Runs a hotkey's command for the component its key was pressed in.
 */
public final class HotkeyDispatcher {
    private HotkeyDispatcher() {
    }

    /** Runs the action on the component; false when there is none to run. */
    public static boolean dispatch(HotkeyAction action, Component component) {
        if (action == null) {
            return false;
        }
        // Through execute the component becomes the picked control while the command runs.
        action.execute(ClientContext.getInstance(), component);
        return true;
    }
}
