/*
 * A boolean attribute for non-guaranteed orders, whose visibility, enabling, default and mandatory
 * state come from the cell, its instrument and its route. applyDefault stores its result as the
 * guaranteed flag in the cell's own attributes. isNonGuaranteed reads that flag back and returns
 * true only when it is false. applyAttributes simply runs applyDefault for a cell.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.BooleanAttribute;
import norrivio.attribs.holder.AttributeReader;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderTypeRules;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;

import trader.common.tag.DefaultLocationTag;

public class NonGuaranteed extends BooleanAttribute
{
	public static final NonGuaranteed INSTANCE = new NonGuaranteed();
	
	public NonGuaranteed()
	{
		super(6248, FixTagNames.NONE, SelectorTypes.GENERAL, 3620, "usersguidebook_specializedorderentry_the_order_ticket_htm", DefaultLocationTag.NON_GUARANTEED);
	}
	
	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
        // The checks run in order: capability, NEW state, exchange, forced orders, and finally
        // instrument permission.
        if(!cell.canBeNonGuaranteed())
            return false;
        
        if(cell.getState() != FixOrderState.NEW)
        	return false;

        String type = AttributeReader.exchange(cell, attributes);
        // Cells on the FUNDSERV exchange never show the attribute.
        if("FUNDSERV".equals(type))
        	return false;
        
        boolean force = cell.isForced();
        // A forced cell skips the instrument permission check and depends only on whether the
        // order type is eligible.
        if(force)
        {
        	if(OrderTypeRules.isEligible(cell.getOrderType()))
        		return true;
        	else
        		return false;
        }
        
        boolean nonGuaranteed = cell.getInstrument().nonGuaranteedAllowed();
        if(nonGuaranteed)
        	return true;
        return false;
	}
	

	
    @Override
    public boolean isEnabledFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
    	boolean nonGuaranteed = cell.getInstrument().nonGuaranteedOptional();
    	if(!nonGuaranteed)
    		return false;
    	
    	nonGuaranteed = cell.getInstrument().nonGuaranteedAllowed();
    	if(!nonGuaranteed)
    		return false;

    	return true;
	}



	@Override
	public boolean isSelected(Cell cell)
    {
        // A visible attribute reports itself selected even when the superclass would not.
        return isVisible() || super.isSelected(cell);
    }
	
    @Override
    public boolean isMandatoryFor(Cell cell, Attributes attributes,
			AttributeContext context)				
    {		
        return cell.getInstrument().nonGuaranteedDefault();
    }

	@Override
	public void applyDefault(Cell cell, Attributes attribs)
	{
		// A route without attributes counts as not supporting guarantees.
		boolean supportedByRoute = cell.getRouteInfo().getAttributes() == null ? false : cell.getRouteInfo().getAttributes().isGuaranteed();
		// The result is always written to the cell's own attributes, whatever was passed in.
		attribs = cell.getAttributes();
			
		boolean value = cell.getInstrument().nonGuaranteedDefault();
		if(!value)
    	{
    		attribs.setGuaranteed(false);
    		return;
    	}
		
		value = cell.isForced();
		if(value) 
		{
			// For forced cells, the guaranteed flag follows order-type eligibility directly.
			boolean isProblemInstrumentOrder = OrderTypeRules.isEligible(cell.getOrderType());
			attribs.setGuaranteed(isProblemInstrumentOrder);
			return;
		}
		
		// When the choice is optional, both instrument permission and route support must hold, or
		// guaranteed is set to false. When it is not optional, or both hold, guaranteed ends up
		// true.
		value = cell.getInstrument().nonGuaranteedOptional();
        if(value)
        {	
        	value = cell.getInstrument().nonGuaranteedAllowed();
        	if(!value)
        	{
        		attribs.setGuaranteed(false);
        		return;
        	}
	        value = supportedByRoute;
	        if(!value)
	        {
	        	attribs.setGuaranteed(false);
	        	return;
	        }
        }
        
        
        value = true;
        attribs.setGuaranteed(value);
	}

	public static boolean isNonGuaranteed(Instrument2 instrument, OrderCreator orderCreator)
	{
		// Each check returns false early. Only a capable and optional instrument, with this
		// attribute present and guaranteed false, counts as non-guaranteed.
		boolean nonGuaranteed = instrument.nonGuaranteedCapable();
			if(!nonGuaranteed)
				return false;
		nonGuaranteed = instrument.nonGuaranteedOptional();
			if(!nonGuaranteed)
				return false;
		nonGuaranteed = orderCreator.getAttributes().contains(INSTANCE);
			if(!nonGuaranteed)
				return false;
		nonGuaranteed = orderCreator.getAttributes().isGuaranteed();
		if(!nonGuaranteed)
    		return true;
		return false;
	}

	public static void applyAttributes(Cell cell)
	{
		INSTANCE.applyDefault(cell, cell.getAttributes());
		
	}
    
}
