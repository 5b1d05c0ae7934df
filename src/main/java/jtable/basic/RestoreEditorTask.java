/*
 * Runs after the table's window regains focus. If the ClickTarget then has focus, its cell editor
 * is restored and the stored restore task is cleared; without focus, the task reference stays set.
 */
package jtable.basic;

class RestoreEditorTask implements Runnable {
	final WindowFocusHandler listener;

	public void run() {
		ClickTarget target = listener.ui;
		if (!TableView.debugMode) {
			if (!target.hasFocus()) {
				return;
			}
			listener.ui.restoreCellEditor();
			target = listener.ui;
		}
		ClickTarget.setRestoreTask(target, null);
	}

	RestoreEditorTask(WindowFocusHandler listener) {
		this.listener = listener;
	}
}
