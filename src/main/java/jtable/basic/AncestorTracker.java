/*
 * Keeps a window focus listener on the window that holds the ClickTarget. When the component gains
 * an ancestor, the listener from ClickTarget.getFocusListener is added to its enclosing window.
 * When an ancestor is removed, the listener is taken off that window again; moves are ignored.
 */
package jtable.basic;

import java.awt.Container;
import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorTracker implements AncestorListener {
	final ClickTarget ui;

	public void ancestorRemoved(AncestorEvent event) {
		// After removal the component may no longer sit under its window, so the lookup falls back
		// to the removed ancestor's parent, which is either the window itself or lies inside one.
		Window adapter = (Window) SwingUtilities.getAncestorOfClass(Window.class, ui);
		if (adapter == null) {
			Container parent = event.getAncestorParent();
			adapter = parent instanceof Window ? (Window) parent
					: (Window) SwingUtilities.getAncestorOfClass(Window.class, parent);
		}
		if (!TableView.debugMode) {
			if (adapter == null) {
				return;
			}
		}
		adapter.removeWindowFocusListener(ClickTarget.getFocusListener(ui));
	}

	public void ancestorMoved(AncestorEvent event) {
	}

	public void ancestorAdded(AncestorEvent event) {
		Window adapter = (Window) SwingUtilities.getAncestorOfClass(Window.class, ui);
		if (!TableView.debugMode) {
			if (adapter == null) {
				return;
			}
		}
		adapter.addWindowFocusListener(ClickTarget.getFocusListener(ui));
	}

	AncestorTracker(ClickTarget u) {
		this.ui = u;
	}
}
