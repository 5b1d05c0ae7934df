/*
 * Hotkey action that builds a fresh ScanResponse from a scanner table, marks the selected rows
 * frozen or regular, optionally appends extra contracts, and hands the result to the table
 * marker's response handler. The command is a comma-separated list: the first item picks the mode
 * ("F" for frozen, anything else regular) and the rest are contract IDs. Existing row contracts
 * are added in row order, and appended contracts copy most fields from the last row's contract.
 * When the inherited enabled flag is set, the method prints a prompt and returns before building
 * anything.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import jclient.ClientContext;
import jclient.Row;

import jutils.Log;

import scanner.Contract;
import scanner.Contracts;
import scanner.ScanResponse;
import scanner.ScannerMarker;
import scanner.ScannerRow;
import scanner.ScannerTable;

class FrozenScannerSwitchAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    FrozenScannerSwitchAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        if (! (comp instanceof ScannerTable)) {
            getTarget().print( "Select at least one row in scanner table. Now selected: " + comp.getClass());
            return;
        }
        List<String> contractIDs = Log.split( getCommand(), ",", true);
        // The first item is the mode flag and is removed so only IDs remain; e.g. "F,101,102"
        // gives frozen mode and IDs 101 and 102, while "f,101" gives regular mode because the
        // match is case-sensitive.
        boolean isFrozen = contractIDs.get(0).equals("F");
        contractIDs.remove(0);
        getTarget().print("Switching to " + (enabled ? "" : (isFrozen ? "frozen" : "regular")));
        ScannerTable scanTable = ((ScannerTable)comp);
        ScannerMarker marker = scanTable.tabable();

        ScanResponse originalResponse = new ScanResponse();
        originalResponse.setContracts(new Contracts());

        // Arrays.binarySearch below relies on these indexes being in ascending order.
        int[] selection = scanTable.getSelectedRows();
        if (enabled)
        {
            if (scanTable.getRowCount() > 0) scanTable.page().getRow(0);
            scanTable.page().getRow(scanTable.getRowCount() - 1);
            getTarget().print( "Select at least one row in scanner table. Now selected: " + comp.getClass());
            return;
        }
        for (int i = 0; i < scanTable.getRowCount(); i++) {
            Row row = scanTable.page().getRow(i);
            // Rows that are not ScannerRows are skipped, so they are left out of the rebuilt
            // response.
            if ( (! enabled) && (! (row instanceof ScannerRow )) ) continue;
            ScannerRow scannerRow = (ScannerRow)row;
            // A non-negative search result means row i is selected; e.g. with selection {1,3},
            // rows 1 and 3 are switched and rows 0 and 2 keep their flag.
            int position = Arrays.binarySearch(selection, i);
            if (position >= 0)
            {
                // The row's own contract object is changed in place before it is added to the
                // response.
                scannerRow.getScanContract().setFrozen( isFrozen ? "yes" : "no");
                originalResponse.getContracts().add( scannerRow.getScanContract());
                getTarget().print("View switched for " + scannerRow.getScanContract());
            }
            else
            {
                // Unselected rows are still added, so the handled response lists every scanner row
                // and not just the switched ones.
                originalResponse.getContracts().add( scannerRow.getScanContract());
                getTarget().print("View remains for " + scannerRow.getScanContract());
            }
        }
        // With no rows lastRow is null, and the append step below is skipped, so the contract IDs
        // from the command are ignored.
        Row lastRow = (enabled || (scanTable.getRowCount() > 0)) ? scanTable.page().getRow(scanTable.getRowCount() - 1)
                                                                 : null;
        if (! enabled) if ((lastRow != null) && (lastRow instanceof ScannerRow))
        {
            ScannerRow scannerRow = (ScannerRow)lastRow;
            Contract lastContract = scannerRow.getScanContract();
            for (int i = 0; i < contractIDs.size(); i++)
            {
                Contract newContract = new Contract();
                newContract.setFrozen(isFrozen ? "yes" : "no");
                // A non-numeric ID throws NumberFormatException out of execute, and the response
                // is then never handled.
                newContract.setContractID(Integer.parseInt(contractIDs.get(i)));
                // Ranks continue from the last row's rank rather than the row count; e.g. a last
                // rank of 10 gives IDs 101 and 102 ranks 11 and 12.
                newContract.setRank(lastContract.getRank() + i + 1);
                newContract.setInScanTime(lastContract.getInScanTime());
                newContract.setBenchmark(lastContract.getBenchmark());
                newContract.setLegs(lastContract.getLegs());
                newContract.setUnderComp(lastContract.getUnderComp());
                newContract.setProjection(lastContract.getProjection());
                newContract.setDistance(lastContract.getDistance());
                originalResponse.getContracts().add(newContract);
                getTarget().print("Adding " + newContract);
            }
        }
        // The response is handed over only after all existing rows and appended contracts have
        // been collected.
        if (! enabled) marker.responseHandler().handle( originalResponse );
    }
}
