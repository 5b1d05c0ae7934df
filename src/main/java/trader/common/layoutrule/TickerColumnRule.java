/*
 * Column rule for ticker columns: it gives its ids only on the ticker layout, and for a row only
 * when the row matches and its position flags exist and pass Log.isValid.
 */
package trader.common.layoutrule;

import portfolio.core.PortfolioPosition;

import java.util.List;

import jclient.Row;

import jcolumn.Layout;
import jcolumn.ColumnRegistry;

import jutils.Log;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

class TickerColumnRule extends BaseColumnRule
{
    TickerColumnRule(
            ColumnRuleType type,
            Integer[] columnIds )
    {
        super( type, columnIds );
    }

    @Override
    public List getRows( Layout layout ) {
        if ( layout.getType() == ColumnRegistry.TICKER_LAYOUT )
            return rows();
        return null;
    }

    @Override
    public List getRowsFor( Layout layout, Row row )
    {
        if ( !matches( row ) )
            return null;
        PortfolioPosition _flags = row.getDetails().getInfo().getFlags();
        // Missing flags or an invalid value give null, the same as a row that does not match.
        if ( _flags == null ) return null;
        if ( !Log.isValid( _flags.getValue() ) )
            return null;
        return rows();
    }

    @Override
    public boolean isApplicable( Layout layout )
    {
        if ( getColumn().isEnabled() )
            return getState().isApplied();
        return true;
    }

    @Override
    public void markApplied( Layout layout )
    {
        getState().setApplied( true );
    }
}
