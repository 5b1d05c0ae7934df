/*
 * Column rule for order columns: it gives its column ids only for the order layout, and for a row
 * only when the row matches and has orders.
 */
package trader.common.layoutrule;

import java.util.List;

import jclient.Row;

import jcolumn.Layout;
import jcolumn.ColumnRegistry;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

class OrderColumnRule extends BaseColumnRule
{
    OrderColumnRule(
            ColumnRuleType type,
            Integer[] columnIds )
    {
        super( type, columnIds );
    }

    @Override
    public List getRows( Layout layout ) {
        if ( layout.getType() == ColumnRegistry.ORDER_LAYOUT )
            return rows();
        return null;
    }

    @Override
    public List getRowsFor( Layout layout, Row row )
    {
        if ( !matches( row ) )
            return null;

        if ( row.hasOrders() )
            return rows();
        return null;
    }

    /**
     * True, which makes RuleLayoutCallback skip the rule, while the column is disabled;
     * markApplied keeps no state, so an enabled rule is applied on every pass.
     */
    @Override
    public boolean isApplicable( Layout layout ) {
        return !getColumn().isEnabled();
    }

    @Override
    public void markApplied( Layout layout )
    {
    }
}
