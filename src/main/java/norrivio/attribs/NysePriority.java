/*
 * A time-priority boolean attribute. It is shown when the superclass allows it and the
 * instrument's exchange text does not contain AMEX.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Cell;
import jclient.Instrument2;

import jibtypes.AttributeContext;

import trader.common.tag.DefaultLocationTag;

public class NysePriority extends BooleanAttribute
{
	public static final BooleanAttribute INSTANCE = new NysePriority();
	
	public NysePriority()
	{
		super(6264,"TIMEPRIO", SelectorTypes.NYSE_PRIORITY, 3640, "usersguidebook_specializedorderentry_the_order_ticket_htm", DefaultLocationTag.NYSE_PRIORITY);
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,AttributeContext context)
	{	
        boolean isVisible = super.isVisibleFor(cell, attributes, context);
        boolean amex; //if Amex, time priority may not be visible. 
        if(isVisible) 
        {
    		Instrument2 instrument= cell.getInstrument();
    		// A missing instrument hides the attribute.
    		if(instrument == null)
    			return false;
    		// Despite its name, amex is true when the exchange string has no AMEX substring. For
    		// example, NYSE gives true and AMEX gives false.
    		amex = instrument.getExchange().indexOf("AMEX") == -1 ;   
    	}
        else
        	return false;
        
        return amex;
	}
	
}
