/*
 * Adds nothing to ToolbarWidget: every constructor argument is passed straight through, so the
 * button opens the page or drops down the menu entries.
 */
package jtoolbar;

import jclient.page.MainWindowPage;

import trader.common.ClasspathIcon;
import trader.tab.Tab;

/**
 * The widget of an ordinary toolbar item.
 */
class StandardToolbarButton extends ToolbarWidget {

	StandardToolbarButton(BaseToolbar toolbar, Tab tab, ClasspathIcon buttonIcon, String label, String tooltip,
			DropdownMenuEntry[] menuItems, MainWindowPage page) {
		super(toolbar, tab, buttonIcon, label, tooltip, menuItems, page);
	}
}
