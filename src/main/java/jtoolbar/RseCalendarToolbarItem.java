/*
 * Toolbar item for a page that is hidden whenever the session's restrictions include RSE;
 * deserialization resolves it as any ToolbarItem does.
 */
package jtoolbar;

import jclient.page.MainWindowPage;

public class RseCalendarToolbarItem extends ToolbarItem {

	// empty ctor for serialization
	RseCalendarToolbarItem() {
	}

	public RseCalendarToolbarItem(String textKey, String filename, MainWindowPage page) {
		super(textKey, filename, page);
	}

	@Override
	protected Object readResolve() {
		return super.readResolve();
	}

	@Override
	public boolean isRestricted() {
		return getAppState().getSession().getRestrictions().contains("RSE");
	}

}
