package jcolumn;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import ji18n.Language;

import jtable.basic.TableView;

/**
 * A column whose cells are chosen from a combo box: whether an order opens or closes a position.
 * The combo box and its editor are built by OpenCloseEditorInitializer the first time a table asks
 * for the editor, on the event thread.
 */
public class OpenCloseColumn extends Column {
	TableCellEditor cellEditor;
	private JComboBox comboBox;

	public OpenCloseColumn(int id, ColumnCategory... categories) {
		super(id, categories);
	}

	static JComboBox createComboBox() {
		// The texts are looked up in the language current when the box is built.
		return new JComboBox(new String[] {Language.get("Open"), Language.get("Close")});
	}

	static void setComboBox(OpenCloseColumn column, JComboBox comboBox) {
		column.comboBox = comboBox;
	}

	static JComboBox getComboBox(OpenCloseColumn column) {
		return column.comboBox;
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// Built on the first request, on the caller's thread. Until cellEditor is set, every call
		// runs the initializer again.
		if (cellEditor == null) {
			new OpenCloseEditorInitializer(this).run();
		}
		return cellEditor;
	}
}
