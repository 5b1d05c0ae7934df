/*
 * Table cell editor for price-with-unit cells, backed by one PriceUnitEditor panel. The cell fills
 * the panel for each edit and reads it back as the result. The panel's listeners call
 * notifyActionPerformed or notifyClicked, which fire editing-stopped; the table then takes the new
 * UnitValue from getCellEditorValue.
 */
package jcolumn.unit;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import jtable.basic.TableView;

import veldaren.SearchTextField;

import jxmlable.ForQA;

import obtator.jutils.AppState;

public class PriceUnitCell extends AbstractCellEditor implements TableCellEditor, ForQA {

    public static final PriceUnitCell INSTANCE = new PriceUnitCell();

    /**
     * INSTANCE is shared, so every table using it edits through this single panel.
     */
    private final PriceUnitEditor m_editor = new PriceUnitEditor(this);

    public static int mode;

    public SearchTextField combo() {
        return PriceUnitEditor.getTextField(m_editor);
    }

    public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean aIsSelected, int aRow, int aColumn) {
        int mode = PriceUnitCell.mode;
        TableView tm = (TableView)aTable.getModel();
        // The table's model must be a TableView, which loads the row's value into the panel. The
        // view column is converted to a model index so that reordered columns still edit the right
        // data.
        tm.updateEditor(m_editor, aRow, aTable.convertColumnIndexToModel(aColumn), aIsSelected);
        m_editor.setFont(aTable.getFont());
        if (AppState.counter != 0) {
            mode++;
            PriceUnitCell.mode = mode;
        }
        return m_editor;
    }

    public final Object getCellEditorValue() {
        return m_editor.getValue();
    }

    static void notifyActionPerformed(PriceUnitCell aCell) {
        aCell.fireEditingStopped();
    }

    static void notifyClicked(PriceUnitCell aCell) {
        aCell.fireEditingStopped();
    }

}
