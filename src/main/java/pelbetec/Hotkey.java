package pelbetec;

import javax.swing.KeyStroke;

/**
 * A key, with its modifier mask, bound to a hotkey command.
 */
public class Hotkey implements HotkeyItem {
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

    /** the key of the hotkey, as the hotkey editor shows it */
    public Key getKey() {
        return new Key(keyCode, getKeyStroke().getModifiers());
    }

    /** the mouse button of the hotkey; a key hotkey has none */
    public Key getMouse() {
        return new Key(0, 0) {
            public String getDisplayText() {
                return "";
            }
        };
    }

    /** a key or button with its modifier keys */
    public static class Key {
        private final int code;
        private final int modifiers;

        Key(int code, int modifiers) {
            this.code = code;
            this.modifiers = modifiers;
        }

        /** the modifiers and the key as the platform names them, e.g. "Ctrl+B" */
        public String getDisplayText() {
            String mods = java.awt.event.KeyEvent.getModifiersExText(modifiers);
            String key = java.awt.event.KeyEvent.getKeyText(code);
            return mods.isEmpty() ? key : mods + "+" + key;
        }
    }
}
