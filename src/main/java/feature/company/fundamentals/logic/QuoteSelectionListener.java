/*
 * Handles an action on the combo: the selected element's contract is added to the session's recent
 * quotes and then reported to the combo's listener.
 */
package feature.company.fundamentals.logic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import trader.configuration.data.QuoteElement;

class QuoteSelectionListener implements ActionListener
{
	/**
	 * Constructor for selection listener.
	 * 
	 * @param company
	 *            the owner
	 */
	QuoteSelectionListener( final QuoteCombo company )
	{
		this.combo = company;
	}

	final QuoteCombo combo;

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed( final ActionEvent e )
	{
		QuoteElement element = (QuoteElement) combo
				.getSelectedElement();
		if ( element == null || element.getContract() == null )
		{
			return;
		}
		Instrument2 quote = element.getContract();
		// If adding changed the recent list, the selection is reset to the display item inside a
		// begin/end update pair; the finally block ends the update even when setting the item
		// throws.
		boolean changed = QuoteCombo.getClient().getSession().getRecentQuotes().add(
				quote );
		if ( changed )
		{
			combo.beginUpdate();
			try
			{
				combo.setSelectedItem( combo.getDisplayItem() );
			}
			finally
			{
				combo.endUpdate();
			}
		}
		QuoteCombo.getListener( combo ).quoteSelected( quote,
				null );
	}
}
