/*
 * Runs after the table's window loses focus and decides whether the open cell editor must be
 * cancelled. Afterwards it clears the pending check task stored on the ClickTarget.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.SwingUtilities;

class FocusCheckTask implements Runnable {
	final WindowFocusHandler listener;

	public void run() {
		// With no permanent focus owner at all this stays true, so the editor is cancelled.
		boolean cancelEditor = true;

		FocusManager focusManager = DefaultFocusManager.getCurrentManager();
		Component permanentFocusOwner = focusManager.getPermanentFocusOwner();

		if (permanentFocusOwner != null) {
			Window targetWindow = (Window) SwingUtilities.getAncestorOfClass(Window.class, permanentFocusOwner);
			Window parentWindow = (Window) SwingUtilities.getAncestorOfClass(Window.class, listener.ui);
			Container target = targetWindow;
			checkParent: {
				if (!TableView.debugMode) {
					if (target == null) {
						cancelEditor = true;
						break checkParent;
					}
					target = targetWindow.getParent();
				}
				// Outside debug mode the focused window's parent is compared, so focus moving into
				// a window owned by the table's window keeps the editor open. A focus owner in any
				// other window, or in no window, cancels it.
				cancelEditor = target != parentWindow;
			}
		}
		if (cancelEditor) {
			listener.ui.cancelCellEditor();
		}

		ClickTarget.setCheckTask(listener.ui, null);
	}

	FocusCheckTask(WindowFocusHandler listener) {
		this.listener = listener;
	}
}
