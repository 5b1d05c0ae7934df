package veldaren.plaf;

import java.awt.DefaultKeyboardFocusManager;

/**
 * Focus manager with a one-shot flag: set before a focus change that should commit an editor's
 * text, read and cleared by the editor when it loses focus.
 */
public class FocusSuppressManager extends DefaultKeyboardFocusManager {
    /**
     * Nothing here clears the flag. The editor that reads it must reset it.
     */
    private boolean suppressed;

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
