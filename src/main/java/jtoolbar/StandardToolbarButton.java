package jtoolbar;

import jclient.page.MainWindowPage;

import trader.common.Theme;
import trader.tab.Tab;

/**
 * The widget of an ordinary toolbar item.
 */
class StandardToolbarButton extends ToolbarWidget {

	StandardToolbarButton(BaseToolbar toolbar, Tab tab, Theme style, String label, String tooltip,
			DropdownMenuEntry[] menuItems, MainWindowPage page) {
		super(toolbar, tab, style, label, tooltip, menuItems, page);
	}
}
