/*
 * Marks a gap in the toolbar; its label is localized on each call, and deserialized separators
 * resolve to themselves.
 */
package jtoolbar;

import ji18n.Language;

/**
 * Toolbar separator
 *
 */
public class SeparatorItem extends ToolbarItem {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isSeparator() {
		return true;
	}

	@Override
	public String getLabel() {
		return Language.get("Separator");
	}
    
	static public SeparatorItem create() {
	    return new SeparatorItem();
	}
}
