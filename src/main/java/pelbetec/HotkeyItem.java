package pelbetec;

/**
 * A hotkey the hotkey editor adds to its set (HotkeyConfigDialog.applyItem), once the feature of
 * its command is active.
 */
interface HotkeyItem {
}
