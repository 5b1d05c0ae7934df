package pelbetec;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Makes the hotkey menu and shows it where it is asked for; the menu is made again each time, so
 * it follows the session's current mode, permissions and keys. As a hotkey command it shows the
 * menu over the focused control of the main window.
 */
public class HotkeyMenuFactory extends HotkeyAction {
    /**
     * One shared command; each showing still builds a new menu.
     */
    public static final HotkeyMenuFactory INSTANCE = new HotkeyMenuFactory();

    public HotkeyMenuFactory() {
        super(new Tag("Hotkey_Menu")); //$NON-NLS-1$
    }

    public HotkeyMenu create() {
        return new HotkeyMenu(this);
    }

    /** shows a new hotkey menu over the component at the point */
    public void show(Component invoker, int x, int y) {
        create().show(invoker, x, y);
    }

    @Override
    public void perform(ClientContext2 frame) {
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Falls back to the main window when nothing has focus or the focused control is not
        // showing; a popup cannot be shown over a control that is not on screen.
        Component invoker = focused != null && focused.isShowing() ? focused : frame;
        // Left edge, half-way down: over a 30-pixel-high field the menu opens at (0, 15).
        show(invoker, 0, invoker.getHeight() / 2);
    }
}
