/*
 * Filter that accepts every item, allows all changes, reports index 0, and returns no widget or
 * label; ToolbarFilter.ACCEPT_ALL is one of these.
 */
package jtoolbar;

import javax.swing.JComponent;

class DefaultToolbarFilter implements ToolbarFilter {

	@Override
	public boolean accepts(
			final Object trx
			) {
		return true;
	}

	@Override
	public boolean allowsChanges() {
		return true;
	}
	
	@Override
	public int getIndex(final JComponent comp) {
		return 0;
	}

	@Override
	public ToolbarWidget getWidget(final JComponent comp) {
		return null;
	}

	@Override
	public String getLabel(final Object obj) {
		return null;
	}
}
