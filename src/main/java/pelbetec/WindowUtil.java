package pelbetec;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Window helpers for hotkey commands.
 */
final class WindowUtil {
    private WindowUtil() {
    }

    /** closes the window as its close box would; a null window is ignored */
    static void close(Window window) {
        if (window != null) {
            // Sends WINDOW_CLOSING rather than disposing, so the window's own close listeners run.
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        }
    }
}
