package feature.company.fundamentals.logic;

import pelbetec.selection.Selection;

import jclient.Instrument2;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * Labels an instrument with its contract's exchange under the market location tag, and returns
 * null as its selection.
 */
class QuoteLabelProvider implements TagLabelProvider
{

	public Tag getTag()
	{
		return DefaultLocationTag.MARKET;
	}

	public String getLabel( Instrument2 instrument )
	{
		return instrument.getContract().getExchange();
	}

	public Selection getSelection()
	{
		return null;
	}

}
