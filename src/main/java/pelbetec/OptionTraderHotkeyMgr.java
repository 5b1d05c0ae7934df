package pelbetec;

/**
 * The hotkeys of the option trader window.
 */
public class OptionTraderHotkeyMgr extends HotkeyMgr {
}
