package pelbetec;

import java.awt.Component;

/**
 * Makes the hotkey menu and shows it where it is asked for; the menu is made again each time, so
 * it follows the session's current mode, permissions and keys.
 */
public class HotkeyMenuFactory {
    public static final HotkeyMenuFactory INSTANCE = new HotkeyMenuFactory();

    public HotkeyMenu create() {
        return new HotkeyMenu(this);
    }

    /** shows a new hotkey menu over the component at the point */
    public void show(Component invoker, int x, int y) {
        create().show(invoker, x, y);
    }
}
