/*
 * A price attribute that accepts any value. It is shown only when the cell reports an old price,
 * without consulting the superclass visibility.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;

import jclient.Cell;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;
import jibtypes.OptionKey;

import trader.common.ScanException;
import trader.common.tag.DefaultLocationTag;

public class OldPrice extends PriceAttribute
{
	
	public static final OldPrice INSTANCE = new OldPrice();
	
	public OldPrice()
	{
		super(6377, FixTagNames.NONE, SelectorTypes.GENERAL, -1,false, "", DefaultLocationTag.OLD_PRICE);
	}

	@Override
	protected void validate(double value, Cell cell, OptionKey optionKey) throws ScanException
	{
		// no validation
	}
	
	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
	  return cell.hasOldPrice();
	}	
}
