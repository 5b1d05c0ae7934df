/*
 * Shows a row's stock loan-borrow position as a right-aligned, formatted quantity, and gives the
 * same number for sorting and for position-value lookups. The private quantity helper is the one
 * place the number comes from: getPositionValue, quantityOf and, through getPositionValue,
 * getCellValue all read it. Double.MAX_VALUE stands for "no value". Rows with an invalid
 * instrument, non-stock rows without a position and invalid positions all yield it, and summary
 * rows always get it.
 */
package jcolumn;

import java.awt.Color;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.Row;
import jclient.SummaryRow;

import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortModel;

import jfix.Contract2;

import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import portfolio.core.PortfolioPosition;

import jtable.row.RowValues;

import jutils.ColorPalette;

import trader.common.PriceUtil;
import trader.common.tag.DefaultLocationTag;

/**
 * Column for stock loan-borrow position.
 */
public class StockPositionColumn
	extends AbstractPositionColumn
{
	public StockPositionColumn()
	{
		super( 420,
            1190,
            ColumnGroups.STOCK_LOAN_BORROW);

		m_fg = Color.white;
		m_bg = ColorPalette.POSITION_BACKGROUND;
		m_alignment = SwingConstants.RIGHT;
		m_width = 40;
	}

    static double quantityOf( Row r)
    {
        return quantity( r);
    }

    private static final DoubleComparator comparator = new StockPositionSortKey();

    @Override
    public Comparator getComparator( SortModel model)
    {
        return comparator;
    }

    @Override
    public void init( ClientContext clientContext, Layout layout, int id)
    {
        // Passes the fixed id 420 rather than the id argument, so the column keeps the id its
        // constructor gave it.
        super.init( clientContext, layout, 420);

        // Header and tooltip are set after super.init, so these texts are the ones left in place.
        m_header = DefaultLocationTag.STOCK_POSITION.getText();
        m_toolTip = DefaultLocationTag.STOCK_POSITION_TIP.getText();
    }

    @Override
    protected boolean isSummable()
    {
        // Summing is turned off, which matches getSummaryValue below handing summary rows only the
        // no-value marker.
        return false;
    }

    @Override
    public double getPositionValue( Row row)
    {
        return quantity( row);
    }

    @Override
    public Object getCellValue( Row row)
    {
        String result = null;

        Instrument2 inst = row.getInstrument();
        // Without an instrument there is nothing to format with, so the cell is left empty (null).
        if( inst == null)
            return result;

        result = PriceUtil.formatPosition(
            inst, getPositionValue( row));

        return result;
    }

    @Override
    public double getSummaryValue( SummaryRow item)
    {
        return Double.MAX_VALUE;
    }

	/**
	 * Falls back to Double.MAX_VALUE unless the instrument is valid and the row either has a
	 * position or is a stock. For example, an option row with no position returns the marker
	 * without reading the stock position. The isInvalid check comes first, so getSecType is only
	 * reached for a valid instrument.
	 */
	private static double quantity( Row row)
	{
		double result = Double.MAX_VALUE;

		Instrument2 inst = row.getInstrument();
		if( Instrument2.isInvalid( inst)
	        || ( !row.hasPosition()
	            && !Contract2.STOCK.getSecType().equals( inst.getSecType())
	        )
		)
	        return result;

		// For stock lend/borrow positions:
		result = RowValues.getStockPosition( row);
		// Invalid values are reported as Double.MAX_VALUE.
		if( !( PortfolioPosition.isValid( result)) )
	        result = Double.MAX_VALUE;

		return result;
	}

    @Override
    public SelectionItem getSelectionItem()
    {
        return SelectorTypes.STOCK_POSITION;
    }
}
