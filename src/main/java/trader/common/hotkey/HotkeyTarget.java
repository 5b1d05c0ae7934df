package trader.common.hotkey;

/**
 * The hotkey handling of a window: what its hotkeys act on.
 */
public interface HotkeyTarget {
}
