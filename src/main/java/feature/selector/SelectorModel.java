package feature.selector;

/**
 * A list model of items that can be disabled, and whose disabled items can be hidden.
 */
public interface SelectorModel {
	boolean canHideDisabled();

	boolean isDisabledHidden();

	void setDisabledHidden(boolean hidden);

	/** Reads the items again from what they select. */
	void refresh();

	/**
	 * Listeners hear item and shown-state changes as SelectorEvents whose source is this model.
	 */
	void addSelectorListener(SelectorModelListener listener);

	/** The key of the selector, the SelectorTypes item it selects by */
	String getKey();
}
