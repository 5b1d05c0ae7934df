package feature.company.fundamentals.logic;

import jclient.Instrument2;

import pelbetec.selection.Selection;

import trader.common.tag.Tag;

/**
 * One labelled value the fundamentals header shows for its quote: the tag naming it, its text for
 * the quote, and the selection a click on it makes, if any.
 */
interface TagLabelProvider
{
	Tag getTag();

	/**
	 * The text depends on the quote passed, so it is asked for again for each quote.
	 */
	String getLabel( Instrument2 instrument );

	/**
	 * The selection made on click, for a provider that has one.
	 */
	Selection getSelection();
}
