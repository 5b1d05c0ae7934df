/*
 * Cell editor that delegates each edit to an editor and component pair created by the row's
 * column, forwarding the inner editor's events through editorListener. attachEditor adds that
 * listener and registers an EditorListenerRemover with the session's onDestroy, and stop, cancel
 * and attach each call session.destroy first to end the previous attachment.
 */
package qmor.ap;

import feature.selector.SelectionHolder;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

class DelegatingCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	public DelegatingCellEditor(TableContext ts) {
		this.columnSource = ts;
	}
	
	@Override
	public void cancelCellEditing() {
		session.destroy();
		super.cancelCellEditing();

		if (rendererHolder == null)
			return;
		if (rendererHolder.getEditor() == null)
			return;
		rendererHolder.getEditor().cancelCellEditing();
	}

	public boolean stopCellEditing() {
		session.destroy();
		boolean finish = true;
		if (rendererHolder != null && rendererHolder.getEditor() != null) {
			// The inner editor's answer is returned; this editor fires its own stop event below
			// only when the inner editor accepted the value.
			finish = rendererHolder.getEditor().stopCellEditing();
			// When the inner editor refuses, the listener is attached again because the session
			// was destroyed above, and editing stays open.
			if (!finish) {
				attachEditor(rendererHolder.getEditor());
				return false;
			}
			rendererHolder.getEditor().removeCellEditorListener(editorListener);
		}
		super.stopCellEditing();
		return finish;
	}
	
	/**
	 * Reads the value from the inner editor if there is one, otherwise from the component by its
	 * type, and returns null when no pair was created.
	 */
	public Object getCellEditorValue() {
		if (rendererHolder == null)
			return null;
		else if (rendererHolder.getEditor() != null)
			return rendererHolder.getEditor().getCellEditorValue();
		else {
			Component editorComponent = rendererHolder.getComponent();
			return TableSupport.getEditorValue(editorComponent);
		}
	}
	
	private void attachEditor(final TableCellEditor editor) {
		session.destroy();
		if (editor == null)
			return;
		editor.addCellEditorListener(editorListener);
		EditorListenerRemover removeOnDestruction = new EditorListenerRemover(this, editor, editorListener);
		session.onDestroy(removeOnDestruction);
	}
	
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int col) {
		OrderTableModel model = (OrderTableModel)table.getModel();
		RowItem rowDef = model.getRow(row);
		rendererHolder = null;
		// Rows that are missing or not editable get no editor; rendererHolder stays null, so
		// getCellEditorValue then returns null.
		if (rowDef == null || !rowDef.isEditable())
			;
		else if (rowDef.getColumn() != null) {
			rendererHolder = rowDef.getColumn().createEditor(columnSource.getTable(), columnSource.getTableView(), columnSource.getModel());
			if (rendererHolder == null)
				return null;
			attachEditor(rendererHolder.getEditor());
			Component renderedComponent = rendererHolder.getComponent();
			if (renderedComponent != null)
				renderedComponent.setFont(ColumnTable.getBaseFont());
			return renderedComponent;
		}
		return null;
	}
	
	private TableContext columnSource;
	private EditorAndComponent rendererHolder;
	private final SelectionHolder session = new SelectionHolder(true);
	private final CellEditorListener editorListener = new EditorForwarder(this);
}
