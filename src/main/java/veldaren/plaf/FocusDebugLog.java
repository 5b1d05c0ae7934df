/*
 * Builds one log line per call by joining its message parts after a "focus: " prefix, and writes
 * it only when the log mode allows. logFrame and logZOrder turn windows into their titles and then
 * pass through log.
 */
package veldaren.plaf;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Collection;

import jutils.Log;

/**
 * Debug trace of window focus and z-order handling; written to the log in debug mode, and
 * test-only messages in test mode only.
 */
public class FocusDebugLog {
    private static final FocusDebugLog instance = new FocusDebugLog();

    public static FocusDebugLog getInstance() {
        return instance;
    }

    /**
     * A testOnly message is written in test mode alone. Any other message is written in debug or
     * test mode.
     */
    private static boolean isEnabled(boolean testOnly) {
        return testOnly ? Log.isTestMode() : Log.isDebug() || Log.isTestMode();
    }

    public void log(boolean testOnly, Object... messages) {
        if (!isEnabled(testOnly)) {
            return;
        }
        final StringBuilder text = new StringBuilder("focus: ");
        for (Object message : messages) {
            text.append(message);
        }
        Log.info(text.toString());
    }

    public void logFrame(Object frame, boolean testOnly, String message) {
        log(testOnly, message, " ", describe(frame));
    }

    public void logZOrder(Collection windows) {
        final StringBuilder text = new StringBuilder("z-order:");
        // Each window adds " [title]", so an empty collection logs just "z-order:". Objects that
        // are neither a Frame nor a Dialog print through String.valueOf, and null prints as
        // "null".
        for (Object window : windows) {
            text.append(" [").append(describe(window)).append(']');
        }
        log(false, text);
    }

    private static String describe(Object window) {
        if (window instanceof Frame) {
            return ((Frame) window).getTitle();
        }
        if (window instanceof Dialog) {
            return ((Dialog) window).getTitle();
        }
        return String.valueOf(window);
    }
}
