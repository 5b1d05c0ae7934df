package jclient.action;

import javax.swing.JMenuItem;

import jclient.ClientContext2;

import pelbetec.HotkeyAction;

/**
 * Makes the menu items of hotkey commands run on one main window, with the keys its hotkey manager
 * binds to them.
 */
public class ActionSupport {
    private final ClientContext2 window;

    public ActionSupport(ClientContext2 window) {
        this.window = window;
    }

    /** an item of the command; with withKey it shows the key bound to the command */
    public JMenuItem createItem(HotkeyAction action, boolean withKey) {
        // The item takes its key from the window's hotkey manager.
        JMenuItem item = action.createMenuItem(window.getHotkeyManager());
        if (!withKey) {
            // Only this item's shown accelerator is cleared; the hotkey manager is not called
            // again.
            item.setAccelerator(null);
        }
        return item;
    }
}
