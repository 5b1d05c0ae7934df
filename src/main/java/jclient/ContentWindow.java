package jclient;

import belvalio.WindowGroup;

/**
 * A window of its own that shows a page's saved content and can be linked in a window group.
 */
public interface ContentWindow {
	/**
	 * Joins this window to the group it is linked with.
	 */
	void setWindowGroup(WindowGroup group);
}
