package feature.search.recorder;

/**
 * A panel of a page that follows the page's life: shown and hidden as the page is, refreshed on
 * demand and destroyed with it.
 */
public interface RecordablePanel {
	/**
	 * Called as the page is shown; deactivate undoes it when the page is hidden.
	 */
	void activate();

	void deactivate();

	void setSelected(boolean selected);

	void refresh();

	void destroy();
}
