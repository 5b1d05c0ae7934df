package trader.common.hotkey;

import javax.swing.JComponent;

import jutils.Destroyable;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys of a window's manager bound on one of its tables while it is shown; destroy frees
 * them.
 */
public class TableHotkeys implements Destroyable {
    private final HotkeyMgr hotkeys;
    private final JComponent table;

    public TableHotkeys(HotkeyMgr hotkeys, JComponent table) {
        this.hotkeys = hotkeys;
        this.table = table;
        // Binding starts here and only destroy undoes it, so an instance that is never destroyed
        // leaves the table's hotkeys registered.
        hotkeys.register(table);
    }

    public void destroy() {
        hotkeys.unregister(table);
    }
}
