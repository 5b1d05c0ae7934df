package trader.action;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import pelbetec.HotkeyMgr;

import trader.common.tag.Tag;

/**
 * A command of a window, run by calling the named method of its target, that the window offers
 * in its menus under its label; the id names its menu items.
 */
public class ActionItem extends ReflectiveAction {
    private final String id;

    public ActionItem(ActionTarget target, String id, Tag label, String methodName) {
        // The label's key becomes the action's name.
        super(target, label.getKey(), methodName);
        this.id = id;
    }

    /** A menu item running the command, with the key the menu's hotkeys bind to it. */
    public JMenuItem createMenuItem(HotkeyMgr menuContext, boolean enabled) {
        JMenuItem item = new JMenuItem(this);
        // The id becomes the item's component name.
        item.setName(id);
        item.setEnabled(enabled);
        KeyStroke key = getKeyStroke(menuContext);
        // With no key, the item gets no accelerator.
        if (key != null) {
            item.setAccelerator(key);
        }
        return item;
    }

    /** the key that runs the command among the hotkeys; a plain command has none */
    protected KeyStroke getKeyStroke(HotkeyMgr hotkeys) {
        // Subclasses override this to bind a hotkey.
        return null;
    }
}
