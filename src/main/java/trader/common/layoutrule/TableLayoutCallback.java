/*
 * Applies a batch of ticker column ids and then order column ids to one layout; each call ends
 * with a layout update, so update runs twice per callback.
 */
package trader.common.layoutrule;

import java.util.Set;

import jcolumn.Layout;

import jtable.layout.LayoutCallback;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

class TableLayoutCallback implements LayoutCallback {
    final Set<Integer> tickerRows;
    final Set<Integer> orderRows;
    final ColumnRuleManager owner;

    TableLayoutCallback(
            ColumnRuleManager owner,
            Set<Integer> tickerRows,
            Set<Integer> orderRows )
    {
        this.owner = owner;
        this.tickerRows = tickerRows;
        this.orderRows = orderRows;
    }

    @Override
    public void onLayout(Layout layout) {
        ColumnRuleManager.applyColumnRuleFor(ColumnRuleType.TICKER, layout, tickerRows);
        ColumnRuleManager.applyColumnRuleFor(ColumnRuleType.ORDER, layout, orderRows);
    }
}
