package jtoolbar;

import javax.swing.JComponent;

/**
 * Decides which items a toolbar shows and whether it may be rebuilt.
 */
public interface ToolbarFilter {

	/**
	 * Shared default filter that accepts everything and permits changes.
	 */
	static final ToolbarFilter ACCEPT_ALL = new DefaultToolbarFilter();

	public boolean accepts(
			final Object trx
			);
	
	public boolean allowsChanges();
	
	public int getIndex(
			final JComponent comp
			);
	
	public ToolbarWidget getWidget(
			final JComponent comp
			);
	
	public String getLabel(
			final Object obj
	);
}
