/*
 * Pairs a chart's hotkey set with the selection provider those hotkeys act on; both are fixed at
 * construction and only read afterwards.
 */
package cybezo.hotkey;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeySet;

/**
 * The hotkeys of a chart and the selection they act on.
 */
public class HotkeyHandler {
	private final HotkeySet hotkeys;
	private final SelectionProvider selectionProvider;

	public HotkeyHandler(HotkeyMgr manager, SelectionProvider selectionProvider) {
		// Each handler builds its own HotkeySet from the given manager.
		this.hotkeys = new HotkeySet(manager);
		this.selectionProvider = selectionProvider;
	}

	public HotkeySet getHotkeys() {
		return hotkeys;
	}

	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}
}
