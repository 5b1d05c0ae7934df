/*
 * A string attribute for the OCA group, shown only when the superclass allows it and the order is
 * in the NEW state.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.StringAttribute;

import jclient.Cell;

import jfix.FixOrderState;

import jibtypes.AttributeContext;

import trader.common.tag.DefaultLocationTag;

public class OcaGroup extends StringAttribute
{
	
	public static final OcaGroup INSTANCE = new OcaGroup();
	
	public OcaGroup()
	{
		super(583,"OCA", SelectorTypes.OCA_GROUP, 3460, "usersguidebook_specializedorderentry_the_order_ticket_htm",DefaultLocationTag.OCA_GROUP);
	}
    
    @Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,AttributeContext context)
    {   
    	// The && evaluates the superclass first, so the state is read only after that check
    	// passes; any non-NEW order hides the group.
    	return super.isVisibleFor(cell,attributes,context) && cell.getState()== FixOrderState.NEW;
    }
}
