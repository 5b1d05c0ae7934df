package jclient.action.ui2menu;

import javax.swing.JCheckBoxMenuItem;

import jclient.ClientContext;

import trader.common.tag.Tag;
import trader.common.tag.TagMenu;

/**
 * A menu with a check item that turns the display settings' flag on and off.
 */
public class FlagMenu extends TagMenu {
	private final JCheckBoxMenuItem checkItem;

	public FlagMenu(Tag tag) {
		super(tag);
		checkItem = new JCheckBoxMenuItem(tag.text());
		// Each click writes the item's new check state into the display settings at once.
		checkItem.addActionListener(e -> ClientContext.instance().getSettings().getDisplaySettings().setFlagEnabled(checkItem.isSelected()));
		add(checkItem);
	}

	/**
	 * setSelected on the returned item fires no action event, so it changes the check mark without
	 * writing the settings.
	 */
	public static JCheckBoxMenuItem getCheckItem(FlagMenu menu) {
		return menu.checkItem;
	}
}
