/*
 * Attribute column shown right-aligned and edited in a JTSTextField whose document comes from
 * DocumentFactory.create(4, false). A JTSCellEditor wrapped around that field is installed as the
 * column's editor.
 */
package qmor.ap;

import javax.swing.SwingConstants;

import norrivio.Attribute;

import jcolumn.AttributeColumn;
import jcolumn.ColumnCategory;

import veldaren.JTSCellEditor;
import veldaren.JTSTextField;

import trader.common.document.DocumentFactory;

class DoubleAttributeColumn extends AttributeColumn {
    private transient JTSTextField textField;

    public DoubleAttributeColumn(Attribute attribute, ColumnCategory category) {
        super(attribute, category);
        // The right alignment and document kind 4 match the integer column.
        m_alignment = SwingConstants.RIGHT;
        this.textField = new JTSTextField();
        this.textField.setDocument(DocumentFactory.create(4, false));
        this.m_editor = new JTSCellEditor(this.textField);
    }
}
