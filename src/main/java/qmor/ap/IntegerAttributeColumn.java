/*
 * Attribute column shown right-aligned and edited in a JTSTextField whose document comes from
 * DocumentFactory.create(4, false). A JTSCellEditor around that field becomes the column's editor,
 * the same setup DoubleAttributeColumn uses.
 */
package qmor.ap;

import javax.swing.SwingConstants;

import norrivio.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;

import veldaren.JTSCellEditor;
import veldaren.JTSTextField;

import trader.common.document.DocumentFactory;

class IntegerAttributeColumn extends AttributeColumn {
    private transient JTSTextField textField;

    public IntegerAttributeColumn(Attribute attribute, ColumnCategory category) {
        super(attribute, category);
        m_alignment = SwingConstants.RIGHT;
        this.textField = new JTSTextField();
        this.textField.setDocument(DocumentFactory.create(4, false));
        this.m_editor = new JTSCellEditor(this.textField);
    }
}
