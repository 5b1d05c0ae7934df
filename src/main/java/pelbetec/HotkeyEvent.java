package pelbetec;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * A key pressed in a component that a hotkey manager is asked to handle.
 */
public class HotkeyEvent {
    private final KeyEvent event;

    public HotkeyEvent(KeyEvent event) {
        // The key and its component are read from the event when asked.
        this.event = event;
    }

    public KeyEvent getKeyEvent() {
        return event;
    }

    /** the component the key was pressed in */
    public Component getComponent() {
        return event.getComponent();
    }
}
