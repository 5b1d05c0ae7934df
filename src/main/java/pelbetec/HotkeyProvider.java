package pelbetec;

import trader.common.hotkey.HotkeySet;

/**
 * A component that brings its own hotkeys.
 */
public interface HotkeyProvider {
    /**
     * The hotkeys this component brings with it.
     */
    HotkeySet getHotkeys();
}
