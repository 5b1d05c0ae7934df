package jfa;

import jalrotor.defaults.AccountSpec;

import jclient.Cell;
import jclient.Row;

/**
 * Allocates the advisor's orders to the groups of accounts.
 */
public class FaManager {

    /** Allocates the row's order to the named group: the order goes to the group's accounts. */
    public void applyAllocation(Row row, String group) {
        Cell cell = row.getCell();
        // A row without a cell leaves every allocation unchanged.
        if (cell == null) {
            return;
        }
        // One AccountSpec is shared by the allocation settings and the cell. The refresh follows
        // all three updates.
        AccountSpec spec = new AccountSpec(group);
        cell.getAllocationSettings().setProfileName(group);
        cell.getAllocationSettings().setAccount(spec);
        cell.setAccount(spec);
        jclient.ClientContext.getInstance().getAccountManager().assign(group, cell.getKey());
        FAController.refresh(cell);
    }
}
