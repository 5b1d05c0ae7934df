package veldaren;

import java.awt.Window;

/**
 * Window state helpers for the window settings.
 */
public class WindowStateUtil {

    /** Whether the window can be kept on top on this platform. */
    public static boolean supportsOnTop(ManagedWindow win) {
        // A managed window that is not an AWT Window is reported as unsupported.
        return win instanceof Window && ((Window) win).isAlwaysOnTopSupported();
    }
}
