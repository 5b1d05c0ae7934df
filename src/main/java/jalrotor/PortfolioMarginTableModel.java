/*
 * Table model with a label column, a current column and a portfolio margining column, showing
 * margin and excess liquidity taken from one MarginSummary. Each value is formatted with
 * Log.format and followed by a space and the summary's currency.
 */
package jalrotor;

import javax.swing.table.AbstractTableModel;

import jfix.MarginSummary;

import ji18n.Language;

import jutils.Log;

class PortfolioMarginTableModel extends AbstractTableModel
{
	private final MarginSummary summary;
	private static final String[] columnNames = { "", Language.get( "Current"),
			Language.get( "WithPortfolioMargining")};
	private static final String[] rowLabels
	    =  new String[] { Language.get( "Margin"), Language.get( "Excess_Liquidity")};

	public PortfolioMarginTableModel(MarginSummary summary)
	{
		this.summary = summary;
	}

	public int getColumnCount() 
	{
		return ( 3);
	}

	public int getRowCount() 
	{
		return( 2);
	}

	private static final int MARGIN_ROW = 0;

	public Object getValueAt(int row, int col) 
	{

		// Column 0 holds the labels; the decrement below maps column 1 to current values, and
		// column 2 falls through to the portfolio values.
		if( 0 == col)
		{
		    return rowLabels[ row];    
		} else
		if( --col == 0)
		{
		    if( MARGIN_ROW == row)
		    {
		        return Log.format( summary.getCurrentMargin()) + " "
                + summary.getCurrency();  
		    } else
		    {
		        return Log.format( summary.getCurrentExcessLiquidity()) + " "
                + summary.getCurrency();
		    }
		}
		
		// Row 0 gives portfolio margin and row 1 portfolio excess liquidity; e.g. cell (1, 2)
		// returns the portfolio excess liquidity.
		if( 0 == row)
		{
			
			return Log.format( summary.getPortfolioMargin()) + " "
					+ summary.getCurrency();
		}
		else
		{
			
			return Log.format( summary.getPortfolioExcessLiquidity()) + " "
			+ summary.getCurrency();
		}
	}

	@Override
	public String getColumnName( int column) 
	{ 
	    return columnNames[column]; 
	}
}
