package feature.company.fundamentals.logic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.contract.ContractComboEditor;
import veldaren.contract.ContractEditor;

/**
 * Listens for actions on the combo. While the popup is visible the action is
 * forwarded to the contract editor, otherwise the quote of the editor is
 * passed to the combo's listener.
 */
class ComboPopupToggleListener implements ActionListener
{
	/**
	 * Constructor of the listener.
	 * 
	 * @param company
	 *            the owner
	 */
	ComboPopupToggleListener( final QuoteCombo company )
	{
		this.combo = company;
	}

	final QuoteCombo combo;

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed( final ActionEvent e )
	{

		// While the popup is open the action goes to the editor as a list action. Otherwise the
		// editor's typed quote is reported.
		if ( combo.isPopupVisible() )
		{
			ContractEditor.dispatchAction( combo, e );
		}
		else
		{
			// Assumes the editor is a ContractComboEditor; any other editor throws
			// ClassCastException.
			ContractComboEditor me = (ContractComboEditor) combo
					.getEditor();
			QuoteCombo.getListener( combo ).quoteSelected(
					me.getSelectedQuote(), null );
		}
	}
}
