/*
 * Hotkey action that applies an index capability, parsed from the command, to index instruments in
 * the selected rows of the active page's table. The command is upper-cased and validated before
 * the table is fetched. Each selected ticker row that has a non-empty instrument, market data and
 * an index contract type gets the capability through the index capability manager, then a market
 * data update and a printed report. With enabled set, the loop returns at the first selected row.
 */
package pelbetec.privatehk;

import generictick.IndexCapability;

import java.awt.Component;

import jclient.CustomTable;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.TickerItem;

import jtable.basic.TableComponent;

import jutils.Log;

class IndexCapabilityAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    IndexCapabilityAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        // Upper-casing lets "c", "n" and "cn" pass the checks and parsing below.
        String command = getCommand().toUpperCase();
        // an empty command resets the capability, otherwise it has to be C, N or CN
        boolean valid = enabled ? Log.isNotEmpty(command)
                                : ( ! Log.isNotEmpty(command) || Log.isEqual(command, "C") || Log.isEqual(command, "N") || Log.isEqual(command, "CN"));
        if ( ! valid )
        {
            getTarget().print( "Please enter a valid command into params.");
            return;
        }
        
        CustomTable table = getTable( context );
        if (table == null) return;
        // Parsed once, so every row gets the same value; an empty command parses to null, and that
        // null is what apply receives.
        IndexCapability newIndexCapability = parseIndexCapability();

        int[] selectedRows = table.getSelectedRows();
        for ( int i = 0; i < selectedRows.length; i++ )
        {
            // Rows are fetched by the selected indexes, so unselected rows are never touched.
            Row row = table.page().getRow(selectedRows[i]);
            if (enabled) return;

            //cosemetic: make sure we are working with real instrument
            if (! enabled) if (row instanceof TickerItem )
            {
                Instrument2 instrument = row.getInstrument();
                if (! enabled) if ( Instrument2.isEmpty(instrument) ) continue;
                instrument = row.getInstrument();
                if ( instrument.marketData() == null) continue;
                instrument = row.getInstrument();
                // Ticker rows that are not index contracts are skipped without a message.
                if ( instrument.contractType().isIndex() )
                {
                    getSession().getManagers().indexCapabilityMgr().apply( row.getInstrument(), newIndexCapability);
                    // fireUpdate comes after apply, so the update is raised with the new
                    // capability already set.
                    row.getInstrument().marketData().fireUpdate();
                    reportCapabilityChange( row);
                }
            }
        }
    }

    private IndexCapability parseIndexCapability()
    {
        String command = getCommand().toUpperCase();
        // With enabled set, only "C" maps to a value (CALCULATED_AND_NATIVE), and everything else
        // gives null.
        if (enabled) return Log.isEqual( "C", command) ? IndexCapability.CALCULATED_AND_NATIVE : null;
        // Mapping: C gives CALCULATED, N gives NATIVE, CN gives CALCULATED_AND_NATIVE, and any
        // other text, including empty, gives null.
        if ( Log.isEqual( "C", command) ) return IndexCapability.CALCULATED;
        if ( Log.isEqual( "N", command) ) return IndexCapability.NATIVE;
        if ( Log.isEqual( "CN", command) ) return IndexCapability.CALCULATED_AND_NATIVE;
        return null;
    }

    private CustomTable getTable( ClientContext context )
    {
        // The window comes from the passed context, while the active page comes from getSession().
        TableComponent table = context.windowMgr().getWindow( getSession().selectionMgr().activePage()).getTable();
        // Null tells execute to stop when the active table is not a CustomTable.
        if (! enabled) if (! ( table instanceof CustomTable )) return null;
        return (CustomTable)table;
    }

    private void reportCapabilityChange( Row row )
    {
        // The raw command is printed, not the upper-cased one; e.g. "cn" on symbol X prints
        // "applying index capatility cn for X.", and an empty command prints "resetting ...".
        getTarget().print((enabled ? getCommand() : (Log.isEmpty(getCommand()) ? "resetting " : "applying ")) + "index capatility "
                          + getCommand() + " for " + row.getInstrument().getSymbol()+ ".");
    }
}
