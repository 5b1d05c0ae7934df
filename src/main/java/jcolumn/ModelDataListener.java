/*
 * Every kind of model change goes to the panel's selection handler.
 */
package jcolumn;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/** Keeps the panel's buttons in step with changes of its model. */
class ModelDataListener implements ListDataListener {
	private final SelectableListPanel panel;

	ModelDataListener(SelectableListPanel panel) {
		this.panel = panel;
	}

	/**
	 * Additions, removals and edits alike make the panel recheck its buttons, even when the
	 * selection itself did not change.
	 */
	public void intervalAdded(ListDataEvent e) {
		SelectableListPanel.notifySelectionChanged(panel);
	}

	public void intervalRemoved(ListDataEvent e) {
		SelectableListPanel.notifySelectionChanged(panel);
	}

	public void contentsChanged(ListDataEvent e) {
		SelectableListPanel.notifySelectionChanged(panel);
	}
}
