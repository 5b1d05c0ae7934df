/*
 * Logs on as usna and checks the user name column of the order chooser. Its combo editor lists the
 * login name first. Setting that name on a cell stores it, marks the cell modified and clears the
 * combo's selection.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import feature.oats.dialog.UserNameCombo;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;
import jclient.ServerLogon;

import jtable.basic.MiscCellEditor;

import norrivio.attribs.UserName;

@ExtendWith(FreshContextExtension.class)
class UserNameColumnTest {

    /** The chooser's user name column offers the name the session logged in with; the picked name is the order's, its edit is taken, and the editor is cleared for the next. */
    @Test
    void givesTheOrderTheLoginName(@TempDir Path settings) throws Exception {
        System.setProperty("settings.dir", settings.toString());
        // Try-with-resources closes the logon even when an assertion inside it fails.
        try (ServerLogon logon = new ServerLogon("usna")) {
            logon.connect();
            enterLoginName();
        }
    }

    private void enterLoginName() throws Exception {
        // Must match the name given to ServerLogon, since the combo's first item is compared with
        // it.
        String login = "usna";
        UserNameColumn column = (UserNameColumn) TickerColumns.getCatalog().getColumn(UserName.ATTRIBUTE.getFixTag());
        column.initColumn(null, new Layout("users"), column.getId());
        // An empty invokeAndWait returns only after the Swing events queued before it have run,
        // such as any posted while the column was set up.
        SwingUtilities.invokeAndWait(() -> { });
        Cell cell = new Cell(new Contract(7851, "USRA", "SMART", "USD", "STK", null));
        assertNull(column.getValue(cell));
        assertTrue(column.isCellEditable(null, cell));

        UserNameCombo dialog = (UserNameCombo) ((MiscCellEditor) column.getCellEditor(null, cell)).getComponent();
        assertEquals(login, dialog.getItemAt(0));
        column.setValue(null, cell, dialog.getItemAt(0));
        assertEquals(login, column.getValue(cell));
        assertNull(dialog.getSelectedItem());
        assertTrue(cell.isModified());
    }
}
