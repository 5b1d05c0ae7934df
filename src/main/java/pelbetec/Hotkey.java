package pelbetec;

import javax.swing.KeyStroke;

/**
 * A key, with its modifier mask, bound to a hotkey command.
 */
public class Hotkey implements HotkeyItem {
    /**
     * With no button this is a key hotkey; keyCode is unused (0) for a mouse hotkey.
     */
    private final int keyCode;
    private final int modifiers;
    private final HotkeyAction action;

    /** the mouse button of a mouse hotkey; none (0) for a key */
    private final int button;

    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        this(keyCode, modifiers, action, 0);
    }

    private Hotkey(int keyCode, int modifiers, HotkeyAction action, int button) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
        this.action = action;
        this.button = button;
    }

    /** A hotkey run by a click of the mouse button (MouseEvent.BUTTON1...) with the modifier keys held. */
    public static Hotkey mouse(int button, int modifiers, HotkeyAction action) {
        // The button must be non-zero: isMouse tells the two kinds apart by button alone, so a
        // button of 0 would make this a key hotkey for key code 0.
        return new Hotkey(0, modifiers, action, button);
    }

    public boolean isMouse() {
        return button != 0;
    }

    public int getButton() {
        return button;
    }

    /** the modifier keys held with the key or the click */
    public int getModifiers() {
        return modifiers;
    }

    public HotkeyAction getAction() {
        return action;
    }

    /** the key of a key hotkey; a mouse hotkey has none (null) */
    public KeyStroke getKeyStroke() {
        return isMouse() ? null : KeyStroke.getKeyStroke(keyCode, modifiers);
    }

    /** the key of the hotkey, as the hotkey editor shows it; a mouse hotkey has none */
    public Key getKey() {
        // The KeyStroke's modifiers are used because KeyStroke keeps old-style and extended masks
        // together, so getModifiersExText finds the extended bits whichever style was given.
        return isMouse() ? NONE : new Key(keyCode, getKeyStroke().getModifiers());
    }

    /** the mouse button of the hotkey, as the hotkey editor shows it; a key hotkey has none */
    public Key getMouse() {
        // Shows modifiers then the button number, e.g. BUTTON3 with Ctrl held gives "Ctrl+Button3"
        // where the platform names the key Ctrl.
        return !isMouse() ? NONE : new Key(0, modifiers) {
            public String getDisplayText() {
                String mods = java.awt.event.InputEvent.getModifiersExText(modifiers);
                return (mods.isEmpty() ? "" : mods + "+") + "Button" + button;
            }
        };
    }

    /**
     * One shared empty Key, so the editor's cell for the kind a hotkey isn't stays blank.
     */
    private static final Key NONE = new Key(0, 0) {
        public String getDisplayText() {
            return "";
        }
    };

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
            // With no modifiers held the key is shown alone, with no leading "+".
            return mods.isEmpty() ? key : mods + "+" + key;
        }
    }
}
