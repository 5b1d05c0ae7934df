package feature.company.fundamentals.logic;

import jclient.ClientContext;

import veldaren.contract.ContractEditor;

/**
 * The quote combo of the fundamentals component: a contract editor whose chosen quote, picked from
 * the list or typed in, goes to its listener and to the session's recent quotes.
 */
class QuoteCombo extends ContractEditor
{
	private final QuoteComboListener listener;

	QuoteCombo( QuoteElementsSource source, QuoteComboListener listener )
	{
		super( source );
		this.listener = listener;
		// Both listeners are handed the combo itself. The static getters below take a combo so
		// such helpers can reach its private listener and the client.
		addActionListener( new QuoteSelectionListener( this ) );
		addEditorActionListener( new ComboPopupToggleListener( this ) );
	}

	static QuoteComboListener getListener( QuoteCombo combo )
	{
		return combo.listener;
	}

	static ClientContext getClient()
	{
		return ClientContext.getInstance();
	}

	/** The item the combo shows once a choice is made: the element selected. */
	Object getDisplayItem()
	{
		// The shown item is the selected element, not the text typed into the editor.
		return getSelectedElement();
	}
}
