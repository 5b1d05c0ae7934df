/*
 * Adds a fallback to the table selection controller: when the tracked tables yield nothing, the
 * selection comes from the most recently added quote table.
 */
package pelbetec.selection;

import trader.common.hotkey.HotkeyCommand;
import trader.common.quote.QuoteTable;

public class QuoteTableSelector extends TableSelectionController
{

	public QuoteTableSelector(HotkeyCommand hotkey, Context context)
	{
		super(hotkey, context);
	}

	@Override
	public void addTable(SelectableTable jtable)
	{
		if (jtable instanceof QuoteTable)
		{
			quoteTable = (QuoteTable) jtable;
		}
		super.addTable(jtable);
	}

	@Override
	public OrderRecord[] getSelections()
	{
		OrderRecord[] list = super.getSelections();
		// The fallback first tries the quote table's own selections, then wraps a single selected
		// row without an order; two or more selected rows leave the result empty.
		if (list.length == 0 && this.quoteTable != null)
		{
			list = this.quoteTable.getSelections(this);
			if (list.length == 0)
			{
				trader.common.RowList j = this.quoteTable
						.quoteTableModel().getSelectedRows();
				if (j.size() == 1)
				{
					list = new OrderRecord[1];
					list[0] = new OrderRecord(j.get(0),
							null, this);
				}
			}
		}
		return list;
	}

	private QuoteTable quoteTable;
}
