/*
 * Builds a toolbar widget through the shared ToolbarWidget constructor, then sets a fill colour
 * and the selected state on its button.
 */
package jtoolbar;

import java.awt.Color;

import jclient.page.MainWindowPage;

import veldaren.plaf.ColorTheme;

import trader.common.ClasspathIcon;
import trader.tab.Tab;

/**
 * The widget of JtsToolbar.SPECIAL_ITEM; its button is filled with the theme's default-button
 * color.
 */
class SpecialToolbarButton extends ToolbarWidget {

	SpecialToolbarButton(BaseToolbar toolbar, Tab tab, ClasspathIcon buttonIcon, String label, String tooltip,
			DropdownMenuEntry[] menuItems, MainWindowPage page) {
		super(toolbar, tab, buttonIcon, label, tooltip, menuItems, page);
		Color fill = ColorTheme.getInstance().getDefaultButtonColor();
		// The colour is stored under the button UI's background key, as the superclass constructor
		// already installed that UI.
		getActiveButton().putClientProperty(MainWinToolbarButtonUI.BACKGROUND_KEY, fill);
		getActiveButton().setSelected(true);
	}
}
