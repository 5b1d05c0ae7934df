/*
 * Runnable that closes one window through WindowUtil when run. Outside the alternate mode, a null
 * window is skipped.
 */
package pelbetec;

import java.awt.Window;

class WindowCloser implements Runnable {
    final Window window;

    WindowCloser(final Window pWindow) {
        this.window = pWindow;
    }

    public void run() {
        if (!HotkeyAction.altMode) {
            if (window == null) {
                return;
            }
        }
        WindowUtil.close(this.window);
    }
}
