package feature.company.fundamentals.logic;

import jclient.Instrument2;

/**
 * Hears of the quote chosen in a fundamentals quote combo.
 */
interface QuoteComboListener
{
	/**
	 * @param quote
	 *            the quote chosen
	 * @param context
	 *            what the choice came with; null when it came from the combo itself
	 */
	void quoteSelected( Instrument2 quote, Object context );
}
