/*
 * A boolean not-held attribute whose enabling and visibility follow the cell. A cell that requires
 * not-held always passes. Otherwise the cell must support it and its attributes must carry a
 * not-held source. Visibility adds showsNotHeld as one more way to pass, and selection comes only
 * from the default.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Cell;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;

import trader.common.tag.DefaultLocationTag;

public class NotHeld extends BooleanAttribute
{
	public static final NotHeld INSTANCE = new NotHeld();
	
	public NotHeld()
	{
		super(6287, FixTagNames.NONE, SelectorTypes.GENERAL, 3463, "", DefaultLocationTag.NOT_HELD);
	}
	
	@Override
	public boolean isEnabledFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
		// A null cell yields false before any cell method is called.
		if(cell == null)
			return false;
		if(cell.requiresNotHeld())
			return true;
		
		if(!cell.supportsNotHeld())
			return false;
		
		// This reads the cell's attributes, not the attributes argument.
		if(cell.getAttributes().getNotHeldSource() == null)
			return false;
		else
			return true;
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,
			AttributeContext context)
    {
		if(cell == null)
			return false;
		if(cell.showsNotHeld())
			return true;
    	if(cell.requiresNotHeld())
			return true;
		
		if(!cell.supportsNotHeld())
			return false;
		
		if(cell.getAttributes().getNotHeldSource() == null)
			return false;
		else
			return true;
    }
    
	@Override
	public boolean isSelected(Cell cell)
    {
		// Selection is taken only from isSelectedByDefault.
		return isSelectedByDefault(cell);
    }
    
}
