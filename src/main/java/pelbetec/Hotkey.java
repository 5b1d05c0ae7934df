package pelbetec;

import javax.swing.KeyStroke;

/**
 * A key, with its modifier mask, bound to a hotkey command.
 */
public class Hotkey {
    private final int keyCode;
    private final int modifiers;
    private final HotkeyAction action;

    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.action = action;
    }

    public HotkeyAction getAction() {
        return action;
    }

    public KeyStroke getKeyStroke() {
        return KeyStroke.getKeyStroke(keyCode, modifiers);
    }
}
