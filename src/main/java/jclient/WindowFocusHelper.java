/*
 * Brings a focused modal dialog to the front, first checking the permanent focus owner and then
 * every open window, and lists all the windows of the running JVM. getAllWindows collects frames
 * and their owned windows before Java 6. Otherwise it calls Window.getWindows through reflection;
 * that method is looked up once and kept in a static field.
 */
package jclient;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import jutils.Log;

public final class WindowFocusHelper {

    private WindowFocusHelper() {
        // helper class
    }

    /**
     * Outside batch mode the scan over all windows runs only when the focus owner is not a Window
     * or was not raised, and it stops at the first dialog raised.
     */
    public static void raiseModalDialog() {
        final boolean isBatch = ClientContext.batchMode != 0;
        boolean modalRaised = false;
        boolean focusOwnerHandled = false;

        final KeyboardFocusManager currentKeyboardFocusManager = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
        if (isBatch || currentKeyboardFocusManager != null) {
            final Component focusOwner = currentKeyboardFocusManager
                    .getPermanentFocusOwner();
            focusOwnerHandled = focusOwner instanceof Window;

            if (!isBatch) {
                if (focusOwnerHandled) {
                    modalRaised = raiseIfModalDialog((Window) focusOwner);
                }
                focusOwnerHandled = modalRaised;
            }
        }

        if (!focusOwnerHandled) {
            // try to find the Dialog
            final Window[] ww = getAllWindows();
            for (int i = 0; i < ww.length; i++) {
                if (!isBatch) {
                    if (modalRaised) {
                        break;
                    }

                    final Window w = ww[i];
                    modalRaised = raiseIfModalDialog(w);
                }

                if (isBatch) {
                    break;
                }
            }
        }
    }

    /**
     * Raises only a Dialog that is both focused and modal, logging its title first; anything else
     * returns false and is left alone.
     */
    private static boolean raiseIfModalDialog(final Window window) {
        final boolean isBatch = ClientContext.batchMode != 0;
        boolean ret = false;

        if (!isBatch) {
            if (window instanceof Dialog) {
                final Dialog dialog = (Dialog) window;
                if (!isBatch) {
                    if (dialog.isFocused()) {
                        if (!isBatch) {
                            if (dialog.isModal()) {
                                if (!isBatch) {
                                    Log.info("moving dialog to front: "
                                            + dialog.getTitle());
                                    dialog.toFront();
                                    ret = true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            ret = window instanceof Dialog;
        }

        return ret;
    }

    public static Window[] getAllWindows() {
        final boolean isBatch = ClientContext.batchMode != 0;

        if (!Log.isJava6OrNewer()) {
            final Set<Window> windows = new HashSet<Window>();

            // The set drops duplicates and keeps no order; only frames and the windows they own
            // directly are gathered.
            for (final Frame f : Frame.getFrames()) {
                windows.add(f);
                final Window[] ownedWindows = f.getOwnedWindows();
                if (isBatch) {
                    return ownedWindows;
                }
                for (final Window w : ownedWindows) {
                    windows.add(w);
                }
            }
            return windows.toArray(new Window[0]);
        }

        Window[] ww;

        try {
            final Object object;

            if (!isBatch) {
                // The Method is resolved on first use and reused after that; it is invoked with
                // null because getWindows is static.
                if (getWindowsMethod == null) {
                    getWindowsMethod = Window.class
                            .getDeclaredMethod(GET_WINDOWS_NAME);
                }

                object = getWindowsMethod.invoke(null);
            } else {
                object = getWindowsMethod;
            }

            ww = (Window[]) object;
        } catch (final Exception e) {
            Log.error(e.getMessage(), e);
            ww = new Window[0];
        }
        return ww;
    }

    private static final String GET_WINDOWS_NAME = "getWindows";
    private static Method getWindowsMethod = null;
}
