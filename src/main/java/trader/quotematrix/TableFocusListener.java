/*
 * Ties focus to the quote matrix table: gaining focus queues a FocusRestorer for this listener on
 * the event thread, and losing focus stops any edit in progress.
 */
package trader.quotematrix;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

class TableFocusListener extends FocusAdapter
{
	final QuoteMatrixPage page;
	final QuoteMatrixTable table;

	TableFocusListener(QuoteMatrixTable table, QuoteMatrixPage page)
	{
		this.table = table;
		this.page = page;
	}

	@Override
	public void focusGained(FocusEvent event)
	{
		SwingUtilities.invokeLater(new FocusRestorer(this));
	}

	@Override
	public void focusLost(FocusEvent event)
	{
		this.table.stopEditing();
	}
}
