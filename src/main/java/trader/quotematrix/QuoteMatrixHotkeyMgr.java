package trader.quotematrix;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys of the quote matrix windows.
 */
public class QuoteMatrixHotkeyMgr extends HotkeyMgr {
}
