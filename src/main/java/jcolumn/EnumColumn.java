package jcolumn;

import java.awt.Component;

import javax.swing.JComboBox;

import jclient.Row;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import norrivio.Attribute;

/**
 * An attribute column whose values are one of a fixed set, picked from a combo box; the box starts
 * on the row's value.
 */
public class EnumColumn extends AttributeColumn {
	/**
	 * One combo per column; callers fill its items through getComboBox.
	 */
	private final JComboBox comboBox = new JComboBox();

	public EnumColumn(Attribute attribute, ColumnCategory category) {
		super(attribute, category);
		m_editor = new MiscCellEditor(comboBox, false);
	}

	public JComboBox getComboBox() {
		return comboBox;
	}

	@Override
	public void prepareEditor(TableView tableView, Object row, Component component, boolean selected) {
		// While the box is not editable, a value not among its items leaves the previous
		// selection.
		comboBox.setSelectedItem(getValue((Row) row));
	}
}
