package jtoolbar;

import javax.swing.plaf.ComponentUI;

/**
 * A toolbar item whose button is drawn like the main window's toolbar buttons.
 */
public class PlainToolbarItem extends ToolbarItem {

	/** The button UI of the item; also asked while the button is built, before it knows its item. */
	static ComponentUI getButtonUI(PlainToolbarItem item) {
		// The item is never read, so a null item gets the same UI.
		return new MainWinToolbarButtonUI();
	}
}
