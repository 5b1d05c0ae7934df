/*
 * Drives the allocation column through one advisor order. The test switches the shared
 * ClientContext into an advisor account mode and checks the editor while no accounts or profiles
 * exist. It then adds two accounts, a group and a profile, and checks that the editor lists two
 * choices. Picking the group or the profile stores it on the cell, and picking the placeholder
 * clears the value. The context is fetched through getInstance, so its account mode is set back by
 * the test's last call.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.FreshContextExtension;

import jfa.ChameleonFAController;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jfix.Account;
import jfix.FixOrderState;

@ExtendWith(FreshContextExtension.class)
class ChameleonAllocationColumnTest {

    /** An advisor's new order is allocated by the profile or group picked in the chooser's allocation column; the placeholder shown while none is known clears it. */
    @Test
    void allocatesTheOrderByThePickedProfileOrGroup(@TempDir Path settings) {
        // Points settings.dir at a fresh JUnit temp folder before the context is first fetched.
        System.setProperty("settings.dir", settings.toString());
        ClientContext context = ClientContext.getInstance();
        context.setAccountKind(true, true);
        // The catalog's column 3057 is cast to the allocation column, so the test fails with a
        // ClassCastException if that id maps to another column.
        ChameleonAllocationColumn column = (ChameleonAllocationColumn) TickerColumns.getCatalog().getColumn(3057);
        column.initColumn(null, new Layout("alloc"), 3057);
        Cell cell = new Cell(new Contract(7861, "ALCA", "SMART", "USD", "STK", null));
        cell.setAccount("All");
        cell.setState(FixOrderState.NEW);
        assertTrue(column.isCellEditable(null, cell));
        column.updateEditor(null, cell, column.getAllocationEditor(), false);
        // With no accounts or profiles known yet, the first editor item is the LOADING
        // placeholder.
        assertEquals(ChameleonFAController.LOADING, column.getAllocationEditor().getItemAt(0));

        context.getAccountManager().addAccount(new Account("DU4661"));
        context.getAccountManager().addAccount(new Account("DU4662"));
        context.getAccountManager().setGroup("Grp46", Arrays.asList("DU4661", "DU4662"));
        context.getChameleonFAController().addProfile(new AllocationProfile("Pro46", new ListOfAllocations(), 3));
        column.updateEditor(null, cell, column.getAllocationEditor(), false);
        // Refreshing the editor after one group and one profile are added yields two items.
        assertEquals(2, column.getAllocationEditor().getItemCount());

        column.setValue(null, cell, "Grp46");
        assertEquals("Grp46", column.getValue(cell));
        column.setValue(null, cell, "Pro46");
        assertEquals("Pro46", column.getValue(cell));
        // Picking the profile also reaches the cell's allocation, as a profile allocation with
        // that name.
        assertEquals("Pro46", cell.getAllocation().getProfileAllocation().getName());
        column.setValue(null, cell, ChameleonFAController.LOADING);
        // Setting the placeholder clears the value to null instead of storing it.
        assertNull(column.getValue(cell));

        cell.setAccount("DU4661");
        // Once the cell names a single account it is no longer editable; only the "All" account
        // was checked as editable above.
        assertFalse(column.isCellEditable(null, cell));
        context.setAccountKind(false, false);
    }
}
