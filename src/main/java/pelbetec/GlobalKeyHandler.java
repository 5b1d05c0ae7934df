package pelbetec;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

import jclient.ClientContext;

/**
 * Application-wide key listener: a key press bound in the main window's hotkeys runs its command,
 * unless a text field has the focus or the event is already used.
 */
public class GlobalKeyHandler implements AWTEventListener {
    public static final GlobalKeyHandler INSTANCE = new GlobalKeyHandler();

    private GlobalKeyHandler() {
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        // The cast holds only while this listener is registered for key events alone.
        KeyEvent e = (KeyEvent) event;
        // Only key presses count, once per press; an already consumed event, or a key aimed at a
        // text component, is left alone so typing never fires hotkeys.
        if (e.getID() != KeyEvent.KEY_PRESSED || e.isConsumed() || e.getSource() instanceof JTextComponent) {
            return;
        }
        if (ClientContext.getInstance().getHotkeyManager().processEvent(e)) {
            // Consumed only when a hotkey ran, so other listeners still see unbound keys.
            e.consume();
        }
    }
}
