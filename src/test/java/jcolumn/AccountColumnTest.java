/*
 * Tests account column 3055 on an unsent order cell in two account modes set through
 * setAccountKind. In the first mode a typed account is trimmed, upper-cased and stored in the
 * cell's account spec, and the editor combo selects it and lists the clearing's account last. With
 * the first flag on, the reinitialized column edits through an AccountChooser that lists the group
 * last, and choosing the group sets the allocation profile and leaves the account spec invalid.
 * Settings are written to a JUnit temporary directory, and both flags are turned off at the end.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import feature.clearing.AccountRecord;
import feature.clearing.AccountRegistry;
import feature.oats.dialog.AccountChooser;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;

import jfix.Account;

import jtable.basic.MiscCellEditor;

import norrivio.attribs.Clearing;

@ExtendWith(FreshContextExtension.class)
class AccountColumnTest {

    /** The chooser's account column shows the order's account; a typed one is taken in capitals, the combo lists the session's accounts and those its clearing found, and an advisor's group allocates the order. */
    @Test
    void givesTheOrderTheTypedAccountOrAllocation(@TempDir Path settings) throws Exception {
        // settings.dir points at a per-test temporary directory, so settings files are written
        // there.
        System.setProperty("settings.dir", settings.toString());
        ClientContext context = ClientContext.getInstance();
        context.setAccountKind(false, true);
        AccountColumn column = (AccountColumn) TickerColumns.getCatalog().getColumn(3055);
        column.initColumn(null, new Layout("acct"), 3055);
        Cell cell = new Cell(new Contract(7841, "ACCA", "SMART", "USD", "STK", null));
        cell.setState(jfix.FixOrderState.NONE); // not sent, as the page's Buy makes it
        // A fresh cell has no account yet, and the column still lets it be edited.
        assertNull(column.getValue(cell));
        assertTrue(column.isCellEditable(null, cell));

        // " du4471 " comes back as "DU4471": the surrounding spaces are dropped and the text is
        // upper-cased.
        column.setValue(null, cell, " du4471 ");
        assertEquals("DU4471", column.getValue(cell));
        assertEquals("DU4471", cell.getAccountSpec().getId());
        context.getAccountManager().addAccount(new Account("DU4471"));
        cell.setClearing(Clearing.create("CL44", "CLFIRM"));
        cell.getClearing().setAccounts(new AccountRegistry(Arrays.asList(new AccountRecord("ACCA", "", cell.getClearing(), "CL4401", "CL4401"))));
        // Preparing the editor fills the combo: the cell's account is selected and the last entry
        // is CL4401, taken from the clearing's account registry.
        column.prepareEditor(null, cell, column.getComboBox(), false);
        assertEquals("DU4471", column.getComboBox().getSelectedItem());
        assertEquals("CL4401", column.getComboBox().getItemAt(column.getComboBox().getItemCount() - 1));

        context.setAccountKind(true, true);
        context.getAccountManager().addAccount(new Account("DU4472"));
        context.getAccountManager().addAccount(new Account("DU4473"));
        context.getAccountManager().setGroup("Grp44", Arrays.asList("DU4472", "DU4473"));
        // The column is initialized again after the mode change, so it builds its editor for the
        // new mode.
        column.initColumn(null, new Layout("alloc"), 3055);
        // An empty invokeAndWait waits until everything queued on the Swing thread so far has run,
        // before the editor is fetched.
        SwingUtilities.invokeAndWait(() -> { });
        MiscCellEditor editor = (MiscCellEditor) column.getCellEditor(null, cell);
        AccountChooser chooser = (AccountChooser) editor.getComponent();
        assertEquals("DU4471", chooser.getSelectedItem());
        assertEquals("Grp44", chooser.getItemAt(chooser.getItemCount() - 1));

        column.setValue(null, cell, "Grp44");
        assertEquals("Grp44", column.getValue(cell));
        assertEquals("Grp44", cell.getAllocationSettings().getProfileName());
        // A group allocation leaves the order without a single valid account.
        assertFalse(cell.getAccountSpec().isValid());
        context.setAccountKind(false, false);
    }
}
