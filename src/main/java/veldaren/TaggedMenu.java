package veldaren;

import jclient.popup.MenuContainer;

import trader.common.tag.Tag;
import trader.common.tag.TagMenu;

/**
 * A submenu of a context menu, titled by its tag, that a menu section fills.
 */
public class TaggedMenu extends TagMenu implements MenuContainer {
	public TaggedMenu(Tag tag) {
		// Adds nothing to the tag menu; the type marks it as a container a menu section can fill.
		super(tag);
	}
}
