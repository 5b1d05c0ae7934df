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

	/** the id the feature selection hides an item by: a toolbar item's text key, else its label */
	default String getId(final Object item) {
		return item instanceof ToolbarItem ? ((ToolbarItem) item).getTextKey() : getLabel(item);
	}

	/** the filter's own overflow button of the toolbar; a filter has none unless it makes one */
	default java.awt.Component getOverflowButton(final JComponent comp) {
		return null;
	}
}
