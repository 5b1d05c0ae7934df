package jclient.page;

import jclient.TablePage;

/**
 * Checks on the pages of the main window.
 */
public final class PageUtils {
	private PageUtils() {
	}

	/** A locked page keeps its rows and columns as they are. */
	public static boolean isLocked(TablePage page) {
		// Needs a page; the lock state is the page's own.
		return page.isLocked();
	}
}
