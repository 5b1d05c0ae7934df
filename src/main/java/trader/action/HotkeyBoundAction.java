package trader.action;

import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;

/**
 * A hotkey command offered as a button of a popup menu's button bar: pressing it runs the command
 * through the hotkey manager, as its key does.
 */
public class HotkeyBoundAction extends ButtonAction {
    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction action;

    public HotkeyBoundAction(HotkeyMgr hotkeyMgr, HotkeyAction action, Tag label) {
        super(label);
        this.hotkeyMgr = hotkeyMgr;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        hotkeyMgr.execute(action);
    }
}
