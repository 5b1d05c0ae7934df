/*
 * Rebuilds the owning option chain table's columns whenever a column is added to or removed from
 * the column model it listens to.
 */
package trader.option.gui;

import javax.swing.event.TableColumnModelEvent;

import jutils.ColumnModelAdapter;

class ColumnChangeListener extends ColumnModelAdapter
{
	@Override
	public void columnAdded( TableColumnModelEvent event)
	{
		// Moves and margin changes fall through to the adapter's default handling.
		OptionChainTable.updateColumns( table);
	}

	@Override
	public void columnRemoved( TableColumnModelEvent event)
	{
		OptionChainTable.updateColumns( table);
	}

	final OptionChainTable table;

	ColumnChangeListener( OptionChainTable optionChainTable)
	{
		this.table = optionChainTable;
	}
}
