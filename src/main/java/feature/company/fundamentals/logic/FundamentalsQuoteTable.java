package feature.company.fundamentals.logic;

import java.util.Iterator;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Row;
import jclient.TablePage;

import jcolumn.ColumnRegistry;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

/**
 * The quote table of the fundamentals window: rows of quotes in the default ticker columns, as a
 * ticker page shows them. Its hotkeys act on the columns listed in getColumns.
 */
public class FundamentalsQuoteTable
{
	private final TablePage rows;
	private final CustomTable table;
	private final Columns columns = new Columns();

	FundamentalsQuoteTable()
	{
		Layout layout = ColumnRegistry.defaultColumns.createLayout();
		TableColumnList list = new TableColumnList();
		for ( Iterator it = layout.getColumns().iterator(); it.hasNext(); )
		{
			IColumn column = (IColumn) it.next();
			// Only the layout's shown columns make the table's columns; the page still keeps the
			// whole layout.
			if ( column.shown() )
			{
				list.add( column );
			}
		}
		rows = new TablePage( list );
		rows.setLayout( layout );
		table = new CustomTable( rows );
	}

	public CustomTable getTable()
	{
		return table;
	}

	public Columns getColumns()
	{
		return columns;
	}

	public TablePage getRowFilter()
	{
		return rows;
	}

	public void focus()
	{
		table.requestFocusInWindow();
	}

	/** Selects the quote's row, adding one at the end for a quote the table does not hold. */
	public void select( Instrument2 quote )
	{
		int index = rows.indexOf( quote );
		if ( index < 0 )
		{
			// Row -1 appends; the index returned is where the new row sits, and is the one
			// selected.
			index = rows.insertRow( -1, new Row( quote.getContract() ) );
			table.revalidate();
		}
		// A changed selection fires the model's listeners, FundamentalsQuoteComponent's among
		// them, which shows the quote; selecting the row already selected fires nothing.
		table.getSelectionModel().setSelectionInterval( index, index );
	}
}
