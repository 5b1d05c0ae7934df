/*
 * A combo execution price attribute that accepts any value and is shown only for instruments
 * flagged as one-to-one combos.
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

public class OneToOneComboExecPrice extends PriceAttribute
{
	public static final OneToOneComboExecPrice INSTANCE = new OneToOneComboExecPrice();
	
	public OneToOneComboExecPrice()
    {
		super(6740, FixTagNames.NONE, SelectorTypes.COMBO_EXEC_PRICE, -1, true, "", DefaultLocationTag.ONE_TO_ONE_COMBO_EXEC_PRICE);
    }

	@Override
	protected void validate(double value, Cell cell, OptionKey optionKey) throws ScanException
	{
		// no validation
	}
	 
	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,AttributeContext context)
    {
        // A null cell or instrument hides the attribute. The superclass visibility is never
        // consulted.
        if(cell==null || cell.getInstrument()==null)
        	return false;
        return cell.getInstrument().isOneToOneCombo();
    }
}
