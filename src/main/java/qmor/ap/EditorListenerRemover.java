/*
 * A destroyable handle that undoes one listener registration: destroy removes the stored listener
 * from the stored cell editor, so that editor stops notifying it.
 */
package qmor.ap;

import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import jutils.Destroyable;

class EditorListenerRemover implements Destroyable {
	final CellEditorListener listener;
	final TableCellEditor editor;
	final DelegatingCellEditor owner;

	EditorListenerRemover(DelegatingCellEditor owner, TableCellEditor editor, CellEditorListener listener) {
		this.owner = owner;
		this.editor = editor;
		this.listener = listener;
	}

	public void destroy() {
		this.editor.removeCellEditorListener(this.listener);
	}
}
