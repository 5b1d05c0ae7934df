package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Cell;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;

import trader.common.tag.Tag;

/**
 * The contract whose regular trading hours an order follows: the parent conid. It is kept with the
 * order and not shown.
 */
public class ParentRTHAttrib extends IntegerAttribute
{
	public static final ParentRTHAttrib INSTANCE = new ParentRTHAttrib();

	public ParentRTHAttrib()
	{
		// No FIX tag number or name, a general selector and no help id or topic.
		super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, true, "", new Tag("Parent_RTH"));
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes, AttributeContext context)
	{
		// Never shown, whatever the order or context, though the value stays with the order.
		return false;
	}
}
