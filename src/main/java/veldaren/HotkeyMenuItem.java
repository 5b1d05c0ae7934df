package veldaren;

import javax.swing.Action;

import jutils.ActionMenuItem;

import pelbetec.HotkeyMgr;

/**
 * Menu item for an action that can also be reached by a hotkey; it remembers the hotkey id under
 * which the hotkey manager knows the action.
 */
public class HotkeyMenuItem extends ActionMenuItem {
    private final HotkeyMgr hotkeyMgr;
    private final Object hotkeyId;

    public HotkeyMenuItem(Action action, HotkeyMgr hotkeyMgr, Object hotkeyId) {
        super(action);
        this.hotkeyMgr = hotkeyMgr;
        // Stored as given, null included; the item only hands them back.
        this.hotkeyId = hotkeyId;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public Object getHotkeyId() {
        return hotkeyId;
    }
}
