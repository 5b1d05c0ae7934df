package jcolumn;

import jclient.Row;

import norrivio.Attribute;

/**
 * An attribute column for an on/off attribute, edited in a check box: a row whose order holds no
 * value for it shows it off.
 */
public class BooleanAttributeColumn extends AttributeColumn {

	public BooleanAttributeColumn(Attribute attribute, ColumnCategory category) {
		super(attribute, category);
		m_alignment = javax.swing.SwingConstants.CENTER;
		m_editor = new qmor.ap.BooleanCellEditor();
	}

	@Override
	public Object getValue(Row row) {
		// No order: blank. An order without a value, or with anything but Boolean.TRUE: off.
		return row.getCell() == null ? null : Boolean.valueOf(Boolean.TRUE.equals(super.getValue(row)));
	}
}
