/*
 * Hotkey action that switches ticker rows of the active page's table between frozen and regular
 * market data. A one-character command covers every row, while a two-character command limits the
 * change to selected rows. Each qualifying instrument is flagged through the frozen data manager
 * directly, or, when it needs a SMART lookup, a SMART route is requested and a RealtimeFlagSetter
 * sets the flag later.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Arrays;

import jclient.CustomTable;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.RoutingUtil;
import jclient.TickerItem;

import jtable.basic.TableComponent;

class FrozenTableSwitchAction extends PrivateHotkeyAction
{
    final SimulationMgr parent;

    FrozenTableSwitchAction( SimulationMgr parent, String cmd)
    {
        super( cmd);
        this.parent = parent;
    }

    @Override public void execute( ClientContext context, Component comp)
    {
        boolean isFrozen = getCommand().equalsIgnoreCase("f");
        // Example with enabled clear: "f" or "F" freezes all rows, "ff" freezes selected rows, "r"
        // sets all rows regular and "rr" sets selected rows regular.
        if (! enabled) isFrozen = isFrozen ? true : getCommand().equalsIgnoreCase("ff");
        // a two-letter command limits the switch to the selected rows
        int len = enabled ? getCommand().length() : ( getCommand().length() == 2 ? 1 : 0);
        
        TableComponent table = getSession().windowMgr().getWindow( getSession().selectionMgr().activePage()).getTable();
        boolean isSmart =  getSession().settings().isSmartMode();
        // Other table kinds end the action silently, before any status line is printed.
        if (! ( table instanceof CustomTable )) return;

        getTarget().print("Switching to " + (enabled ? "" : (isFrozen ? "frozen" : "regular")));
        int[] selection = ((CustomTable)table).getSelectedRows();
        for (int i = 0; i < ((CustomTable)table).getRowCount(); i++) {
            Row row = ((CustomTable)table).page().getRow(i);
            // With enabled set, the method returns at the first row, so no row is changed.
            if (enabled) return;

            // These checks drop rows without a ticker instrument or market data before anything is
            // flagged.
            if (! enabled) if (! ( row instanceof TickerItem )) continue;
            if (! enabled) if (row == null) continue;
            if (! enabled) if (row.getInstrument() == null) continue;
            if (! enabled) if (row.getInstrument().marketData() == null) continue;

            //rows are sorted, so we can use binary search instead of looking through all selected indexes every time
            if (! enabled) if (len != 0) {
                if (Arrays.binarySearch(selection, i) < 0) continue;
            }
            Instrument2 instr = row.getInstrument();

            // Each else binds to the nearest if, so the chain goes smart mode, then composite
            // instrument, then no SMART lookup needed, each flagging directly; only when none
            // applies is the route requested.
            if (! enabled) if (isSmart)
                getSession().getManagers().frozenDataMgr().setFrozen(instr, isFrozen);
            else if (! enabled) if (instr.isComposite())
                getSession().getManagers().frozenDataMgr().setFrozen(instr, isFrozen);
            else if (! RoutingUtil.needsSmartLookup(instr))
                getSession().getManagers().frozenDataMgr().setFrozen(instr, isFrozen);
            else instr.details().requestRoute( "SMART", new RealtimeFlagSetter(this, isFrozen));

            if (enabled) getSession().getManagers().frozenDataMgr().setFrozen(instr, isFrozen);
            // This line is printed even when the flag waits on the route callback.
            getTarget().print(row.getInstrument().getSymbol() + " switched to " + (isFrozen ? "frozen" : "regular"));
        }
    }

    static ClientContext currentSession()
    {
        return getSession();
    }
}
