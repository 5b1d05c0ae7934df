/*
 * Follows one customer account through the column. The cell starts with none, and text typed into
 * the editor combo's field is filtered to letters and digits. The column stores the value
 * upper-cased, and reopening the editor selects the stored value in the combo.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.oats.dialog.AccountComboBox;

import jclient.Cell;
import jclient.Contract;

import jtable.basic.MiscCellEditor;

class CustomerAccountColumnTest {

    /** The customer account is typed as letters and digits, stored in capitals, and shown in the combo when the order is edited again. */
    @Test
    void entersTheOrderForTheTypedCustomerAccount(@TempDir Path settings) throws Exception {
        System.setProperty("settings.dir", settings.toString());
        CustomerAccountColumn column = (CustomerAccountColumn) TickerColumns.getCatalog().getColumn(CustomerAccountColumn.ID);
        Cell cell = new Cell(new Contract(7831, "CUSA", "SMART", "USD", "STK", null));
        assertNull(column.getValue(cell));

        MiscCellEditor editor = (MiscCellEditor) column.getCellEditor(null, cell);
        AccountComboBox combo = (AccountComboBox) editor.getComponent();
        JTextField field = (JTextField) combo.getEditor().getEditorComponent();
        // Inserting "cu-77 1" through the document drops the hyphen and the space, leaving
        // "cu771"; the case is kept at this stage.
        field.getDocument().insertString(0, "cu-77 1", null);
        assertEquals("cu771", field.getText());

        column.setValue(null, cell, field.getText());
        // The stored value is upper-cased, so "cu771" becomes "CU771".
        assertEquals("CU771", column.getValue(cell));
        // Asking the editor for its component again loads the cell's value into the combo.
        editor.getTableCellEditorComponent(new JTable(), cell, true, 0, 0);
        assertEquals("CU771", combo.getSelectedItem());
    }
}
