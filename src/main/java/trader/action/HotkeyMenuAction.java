package trader.action;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.common.ClasspathIcon;
import trader.common.tag.Tag;

/**
 * A hotkey command of a window's menu and toolbar, with its label and icon.
 */
public class HotkeyMenuAction extends HotkeyToolbarAction {
    public HotkeyMenuAction(HotkeyMgr hotkeyMgr, HotkeyAction action, Tag label, ClasspathIcon icon) {
        super(hotkeyMgr, action, label, icon);
    }

    /** a command of a menu under its tag, without an icon of its own */
    public HotkeyMenuAction(HotkeyMgr hotkeyMgr, HotkeyAction action, trader.common.tag.Tag label) {
        // With no icon, createMenuItem builds an item with text alone.
        this(hotkeyMgr, action, label, null);
    }

    /** the menu item running the command, with the icon unless hideIcon */
    public javax.swing.JMenuItem createMenuItem(ClasspathIcon icon, boolean hideIcon) {
        // A null icon or hideIcon gives an item with text alone. The label is read once, when the
        // item is made.
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(getLabel(), hideIcon || icon == null ? null : icon.getIcon());
        // The item is bound to run, not to an Action, so it keeps the label and icon it was
        // created with.
        item.addActionListener(e -> run());
        return item;
    }
}
