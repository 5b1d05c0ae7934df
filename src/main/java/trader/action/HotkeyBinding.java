package trader.action;

import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;

/**
 * Runs a hotkey action from a menu item or button instead of its key. The flag enables the action.
 */
public class HotkeyBinding extends TraderAction {

    private final HotkeyMgr hotkeyMgr;
    private final HotkeyAction hotkeyAction;

    public HotkeyBinding(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, Tag tag, boolean enabled) {
        super(tag);
        this.hotkeyMgr = hotkeyMgr;
        this.hotkeyAction = hotkeyAction;
        setEnabled(enabled);
    }

    @Override
    public void performAction(ActionEvent event) {
        hotkeyMgr.execute(hotkeyAction);
    }
}
