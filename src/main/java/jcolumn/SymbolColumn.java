package jcolumn;

import java.awt.Component;

import javax.swing.JTextField;

import jclient.Cell;
import jclient.Row;
import jclient.TickerItem;
import jclient.ClientContext;
import jclient.TablePage;

import jfix.FixOrderState;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;
import jtable.layout.LayoutTable;

import jutils.Log;

import trader.common.data.table.OrderEntryTable;

/** This is the "Symbol" column. */
class SymbolColumn
	extends jcolumn.SharedTickerColumn
{
	SymbolColumn()
	{
		super( 0, 1010);
	}

	SymbolColumn( int id, int sortId)
	{
		super( id, sortId);
	}

    @Override
    public IColumn.CellColoringRule getColoringRule(
        Object value)
    {
        // The value must be a TickerItem; anything else throws ClassCastException.
        return ( (TickerItem) value).getColoringRule();
	}

	@Override
    public void init( 
        ClientContext context, Layout contractDesc, int id)
    {
        // Passes getId(), not the id argument, so the constructor ids decide registration.
        super.init( context, contractDesc, getId());
        m_header =
            Language.getString( "Symbol");

        m_toolTip =
            Language.getString( "Column_Tip_Symbol_Only");
        m_editor = MiscCellEditor.SHARED;
	}
	
	
	/** Returns the row's own symbol for contract rows,
	 * otherwise the underlying symbol where one applies.
	 */
	@Override
    public final Object getCellValue( Row row)
	{
		// Contract rows show their own symbol. Row type 7 and rows with an underlying show the
		// underlying symbol. Any other row is empty.
		if( row.isContractRow())
			return row.getSymbol();

		if( row.getRowType() == 7
            || row.hasUnderlying()
        )
		{
			return UnderlyingColumn.getUnderlyingSymbol( row,
							false);
		}
		return null;
	}
	
	/** Whether the symbol can be edited for the given row. */
	@Override
    public boolean isCellEditable( TableView table, Object row)
	{
		Row r = (Row) row;

	    // Order entry tables: never editable without an order entry. Otherwise editable with no
	    // row or no cell, or while the order is not sent yet (state NONE).
	    if( table instanceof OrderEntryTable)
	    {
	        if( ((OrderEntryTable)table).getOrderEntry() == null)
	            return false;

            if( r == null)
                return true;
            Cell c = r.getCell();
            if( c == null)
                return true;

            return c.getState() == FixOrderState.NONE;
	    }

	    // Elsewhere editing needs a TablePage table, an unfrozen row and a table that is not
	    // read-only.
	    if( !( table instanceof TablePage)
            || r.isFrozen()
        )
	        return false;

	    return !( (TablePage)table).isReadOnly();
	}
	
	@Override
    public void prepareEditor( TableView table, Object row,
						Component component, boolean asDefault)
	{
		( (JTextField)component).setText( null);
	}
	
	@Override
    public void setCellValue( TableView table, Object row,
							Object dataValue)
	{
		String symbolInput = Log.toText( 
			dataValue).trim();

		// Trimmed input of 16 or more characters is dropped silently, so 15 is the longest symbol
		// accepted.
		if( symbolInput.length() >= 16)
			return;

		// Only reached on pages (RowFilters); any other table throws ClassCastException.
		TablePage dt = (TablePage)table;

		dt.getSymbolEntry()
		  .enterSymbol( symbolInput, (Row) row);
	}

	@Override
    public int getLinkedId()
	{
		return 3005;
	}

    
    
 
}
