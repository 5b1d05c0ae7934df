/*
 * Holds a window to be closed later, plus a static slot, current, for the holder whose window
 * takeCloser hands off. getInstance and of return the shared holder created with a null window.
 * Closing goes through WindowUtil, directly in close or deferred through the Runnable that
 * takeCloser returns.
 */
package pelbetec;

import java.awt.Window;

import javax.swing.JFrame;

import jclient.ClientContext;

public final class WindowHolder {
    private static WindowHolder current;
    private Window window;
    private static final WindowHolder instance = new WindowHolder(null);

    public static WindowHolder getInstance() {
        final JFrame main = ClientContext.getInstance().getMainFrame();
        return of(main, main);
    }

    public static WindowHolder of(final Window pWindow,
                                  final Window pParent2) {
        return instance;
    }

    /**
     * Outside the alternate mode, a holder with no window does nothing.
     */
    public void close() {
        if (!HotkeyAction.altMode) {
            if (this.window == null) {
                return;
            }
        }

        WindowUtil.close(this.window);
    }

    /**
     * Outside the alternate mode, releasing the shared holder does nothing, and any other holder
     * clears current only if it is the current one. In the alternate mode, only the shared holder
     * clears it.
     */
    public static void release(final WindowHolder pHolder) {
        WindowHolder first = pHolder;
        WindowHolder second = instance;
        if (!HotkeyAction.altMode) {
            if (first == second) {
                return;
            }
            first = current;
            second = pHolder;
        }

        if (first == second) {
            current = null;
        }
    }

    /**
     * The window and the slot are cleared before returning, so a taken window goes to only one
     * closer. Outside the alternate mode, returns null when no holder is current.
     */
    public static Runnable takeCloser() {
        if (!HotkeyAction.altMode) {
            if (current == null) {
                return null;
            }
        }
        final Window window_ = current.window;
        current.window = null;
        current = null;
        return new WindowCloser(window_);
    }

    /**
     * The holder from of is not kept; the closer comes from whatever holder is current.
     */
    public static Runnable closeCurrent() {
        final JFrame main = ClientContext.getInstance().getMainFrame();
        of(main, main);
        return takeCloser();
    }

    public WindowHolder(Window window) {
        this.window = window;
    }
}
