package jclient.page;

/**
 * Options of how pages behave when they open.
 */
public class PageOptions {
	/**
	 * Volatile so a change on one thread is seen by a page opening on another; true until set.
	 */
	private static volatile boolean editorPopupEnabled = true;

	/** Whether a page that opens without a contract drops down its contract editor's list. */
	public static boolean isEditorPopupEnabled() {
		return editorPopupEnabled;
	}

	public static void setEditorPopupEnabled(boolean enabled) {
		editorPopupEnabled = enabled;
	}
}
