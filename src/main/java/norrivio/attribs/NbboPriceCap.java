/*
 * Defines a price-cap number attribute that accepts any value. It is shown only when the
 * superclass allows it and the attributes either allow or require a price cap.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.DoubleAttribute;

import jclient.Cell;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;
import jibtypes.OptionKey;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

public class NbboPriceCap extends DoubleAttribute
{
	
	public static final NbboPriceCap INSTANCE = new NbboPriceCap();
	
	public NbboPriceCap()
	{
		super(6231, FixTagNames.NONE, SelectorTypes.PRICE_CAP, -1, "options3_htm", DefaultLocationTag.NBBO_PRICE_CAP);
	}

	@Override
	protected void validate(double value, Cell cell, OptionKey optionKey) throws ScanException
	{
		// no validation
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,	AttributeContext context)
	{
		// The superclass check comes first, so allowing or requiring a price cap cannot make the
		// attribute visible on its own.
		boolean visible = super.isVisibleFor(cell, attributes, context);
		if(!visible)
			return false;
		
		visible = attributes.allowsPriceCap();
		if(visible)
			return true;
		
		visible = attributes.requiresPriceCap();
		if(visible)
		    return true;
		
		return false;
	}
	
}
