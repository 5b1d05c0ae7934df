/*
 * Drops the batch while the manager is released, its table is no page, or the page has no rules.
 * Otherwise each row is put to every rule, and the ids returned are pooled into one ticker set and
 * one order set, so an id repeated across rows or rules counts once.
 */
package trader.common.layoutrule;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Row;
import jclient.TablePage;

import jcolumn.Layout;

import jutils.thread.BatchQueue;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * Takes the rows that changed together, asks the page's rules which columns each of them needs and
 * has the manager add them to the table's layout.
 */
class RowUpdateHandler implements BatchQueue.Handler
{
    final ColumnRuleManager owner;

    RowUpdateHandler( ColumnRuleManager owner, TableChangeListener unused )
    {
        this.owner = owner;
    }

    public void handleBatch( List items )
    {
        if ( ColumnRuleManager.isReleased( owner ) )
            return;
        Object table = ColumnRuleManager.getTable( owner );
        if ( !(table instanceof TablePage) )
            return;
        List rules = ((TablePage) table).getColumnRules();
        if ( rules == null || rules.isEmpty() )
            return;
        Layout layout = ColumnRuleManager.getTable( owner ).getLayout();
        Set tickers = new HashSet();
        Set orders = new HashSet();
        for ( Iterator rows = items.iterator(); rows.hasNext(); ) {
            Row row = (Row) rows.next();
            for ( Iterator it = rules.iterator(); it.hasNext(); ) {
                ColumnRule rule = (ColumnRule) it.next();
                // A null rule, or one that returns null for the row, adds nothing.
                List ids = rule == null ? null : rule.getRowsFor( layout, row );
                if ( ids == null )
                    continue;
                // Any type but TICKER goes to the order set; e.g. ticker rules giving [1,2] and
                // [2,3] leave tickers as {1,2,3}.
                if ( rule.getType() == ColumnRuleType.TICKER )
                    tickers.addAll( ids );
                else
                    orders.addAll( ids );
            }
        }
        // The manager is called at most once per batch.
        if ( !tickers.isEmpty() || !orders.isEmpty() )
            ColumnRuleManager.applyRulesFor( owner, tickers, orders );
    }
}
