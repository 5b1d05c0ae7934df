package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ClientContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;

/**
 * Runs a hotkey action from a menu item or button instead of its key. The flag enables the action.
 */
public class HotkeyBinding extends TraderAction {

    private final HotkeyAction hotkeyAction;

    public HotkeyBinding(HotkeyMgr hotkeyMgr, HotkeyAction hotkeyAction, Tag tag, boolean enabled) {
        super(tag);
        this.hotkeyAction = hotkeyAction;
        setEnabled(enabled);
    }

    @Override
    public void performAction(ActionEvent event) {
        Object source = event.getSource();
        hotkeyAction.execute(ClientContext.getInstance(), (source instanceof Component) ? (Component) source : null);
    }
}
