/*
 * Turns table model events into rows queued on the manager's batch queue, ignoring deletes and
 * ignoring every event while the manager is disabled.
 */
package trader.common.layoutrule;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.Row;

class TableChangeListener implements TableModelListener
{
    final ColumnRuleManager owner;

    private TableChangeListener( ColumnRuleManager owner )
    {
        this.owner = owner;
    }

    // Package-level constructor used by ColumnRuleManager; the second argument is not used.
    TableChangeListener( ColumnRuleManager owner, TableLayoutCallback tag )
    {
        this( owner );
    }

    @Override
    public void tableChanged( TableModelEvent event )
    {
        if ( !ColumnRuleManager.isEnabled( owner ) ) return;
        int type = event.getType();
        if ( type == TableModelEvent.DELETE )
            return;
        int tableCount = ColumnRuleManager.getTable( owner ).getRowCount();
        // A single in-range row is refreshed alone; a single out-of-range row, such as the header
        // row (-1), is dropped by the next check.
        if ( event.getFirstRow() == event.getLastRow() &&
                event.getFirstRow() >= 0 && event.getFirstRow() < tableCount )
        {
            refreshRow( event.getFirstRow() );
            return;
        }

        if ( event.getFirstRow() == event.getLastRow() )
            return;
        // Clamps the range to the table: a whole-table change from 0 to Integer.MAX_VALUE on 10
        // rows refreshes rows 0 to 9, and first 5, last 2 on 4 rows refreshes rows 2 and 3.
        int start = Math.max( 0, Math.min(
                event.getFirstRow(),
                event.getLastRow() ) );
        int end = Math.min( tableCount - 1, Math.max(
                event.getFirstRow(),
                event.getLastRow() ) );

        for ( int i = start; i <= end; i++ )
            refreshRow(i);
    }

    private void refreshRow(int index)
    {
        Row row = ColumnRuleManager.getTable( owner ).getRow(index);
        // Indexes with no row are skipped.
        if ( row == null )
            return;

        // While ticker rules are pending, rows that are loaded, have orders or have positions are
        // queued; otherwise only rows with positions are queued.
        boolean update = ColumnRuleManager.isActive( owner )
                ? row.isLoaded() ||
                  row.hasOrders() ||
                  row.hasPositions()
                : row.hasPositions();
        if ( !update )
            return;
        ColumnRuleManager.getDebouncer( owner ).add(row);
    }

    private void refreshAll()
    {
        int count = ColumnRuleManager.getTable( owner ).getRows().size();
        for ( int i = 0; i < count; i++ )
            refreshRow( i );
    }

    static void refreshAllRows( TableChangeListener listener )
    {
        listener.refreshAll();
    }
}
