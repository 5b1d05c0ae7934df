/*
 * Relays the end of an inner editor's edit to a DelegatingCellEditor, stopping it when the inner
 * edit stops and cancelling it when the inner edit is cancelled.
 */
package qmor.ap;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditorForwarder implements CellEditorListener {
	final DelegatingCellEditor editor;

	EditorForwarder(DelegatingCellEditor editor) {
		this.editor = editor;
	}

	public void editingStopped(final ChangeEvent e) {
		editor.stopCellEditing();
	}

	public void editingCanceled(final ChangeEvent e) {
		editor.cancelCellEditing();
	}
}
