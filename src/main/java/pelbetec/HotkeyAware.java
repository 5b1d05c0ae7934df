package pelbetec;

import trader.common.hotkey.HotkeyCommand;

/**
 * A component whose hotkeys run against the commands it describes.
 */
public interface HotkeyAware {
    /**
     * The hotkey handling this component's keys run with.
     */
    HotkeyCommand getHotkeyDescriptor();
}
