package trader.action;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;

/**
 * A hotkey command offered as a button of a popup menu's button bar under its own label: pressing
 * it runs the command through the hotkey manager, as its key does.
 */
public class HotkeyBoundAction extends HotkeyActionWrapper {
    public HotkeyBoundAction(HotkeyMgr hotkeyMgr, HotkeyAction action, Tag label) {
        super(hotkeyMgr, action, null);
        // This is set after super, replacing any name the wrapper gave, so the button shows this
        // label.
        putValue(NAME, label.text());
    }

    /** the menu item running the command, with the icon unless hideIcon */
    public javax.swing.JMenuItem createMenuItem(trader.common.ClasspathIcon icon, boolean hideIcon) {
        javax.swing.JMenuItem item = new jutils.ActionMenuItem(this, hideIcon);
        // The item gets the icon only when one is given and hideIcon is false.
        if (!hideIcon && icon != null) {
            item.setIcon(icon.getIcon());
        }
        return item;
    }
}
