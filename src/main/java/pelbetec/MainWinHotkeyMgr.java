package pelbetec;

/**
 * The hotkeys of the main window, also read by the application-wide key handler.
 */
public class MainWinHotkeyMgr extends HotkeyMgr {
}
