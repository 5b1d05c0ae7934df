package calrelor;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys of the gateway window. The gateway runs without the main window, so it takes none
 * of the main window's keys: only the keys bound to it run, on the gateway frame.
 */
public class GatewayHotkeyMgr extends HotkeyMgr {
}
