package trader.action;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.Theme;
import trader.common.tag.Tag;

/**
 * A hotkey command of a window's menu and toolbar, with its label and icon.
 */
public class HotkeyMenuAction extends HotkeyToolbarAction {
    public HotkeyMenuAction(HotkeyMgr hotkeyMgr, HotkeyAction action, Tag label, Theme icon) {
        super(hotkeyMgr, action, label, icon);
    }
}
