/*
 * Table cell editor that edits values as a check box, handing the current value to a
 * CheckBoxEditor and reading the edited value back from it.
 */
package qmor.ap;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class BooleanCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	public BooleanCellEditor() {
		this.editorComponent = new CheckBoxEditor();
	}
	
	public Object getCellEditorValue() {
		return editorComponent.getValue();
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
		// Null or non-Boolean values start unchecked.
		editorComponent.setValue(value instanceof Boolean ? (Boolean)value : false);
		return editorComponent;
	}
	
	private CheckBoxEditor editorComponent;
	
}
