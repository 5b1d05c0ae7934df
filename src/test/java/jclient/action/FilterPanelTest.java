/*
 * Checks that typing in a filter panel's field narrows its table's rows as the text changes,
 * ignoring case, and that the field's popup menu clears the text and restores every row.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class FilterPanelTest {
    @Test
    void editingTheFieldFiltersTheTableRows() throws Exception {
        // Points the settings directory property at a new temporary directory, so the panel starts
        // from no stored state.
        System.setProperty("settings.dir", Files.createTempDirectory("filterpanel").toString());
        JTable table = new JTable(new DefaultTableModel(new Object[][] { { "IBM" }, { "MSFT" }, { "IBIT" } }, new Object[] { "Symbol" }));
        FilterPanel panel = new FilterPanel(table);
        // The field is taken as the panel's child at index 1; a change to the panel's layout
        // breaks this cast.
        JTextField field = (JTextField) panel.getComponent(1);

        // "ib" keeps two of the three rows, both symbols that begin with those letters in upper
        // case.
        field.setText("ib");
        assertEquals(2, table.getRowCount());
        field.setText("msft");
        assertEquals(1, table.getRowCount());
        assertEquals("MSFT", table.getValueAt(0, 0));
        ((javax.swing.JMenuItem) field.getComponentPopupMenu().getComponent(0)).doClick();
        assertEquals("", field.getText());
        assertEquals(3, table.getRowCount());
    }
}
