/*
 * An integer attribute that is never visible and contributes no text when display values are
 * built.
 */
package norrivio.attribs;

import feature.selector.SelectorTypes;

import norrivio.Attributes;
import norrivio.IntegerAttribute;

import jclient.Cell;

import jibtypes.AttributeContext;
import jibtypes.FixTagNames;

import trader.common.tag.DefaultLocationTag;

public class NoAllocs extends IntegerAttribute
{
	public static final NoAllocs INSTANCE = new NoAllocs();
	
	public NoAllocs()
	{
		super(6412, FixTagNames.NONE, SelectorTypes.GENERAL, -1, true, "", DefaultLocationTag.NO_ALLOCS);
	}

	@Override
	public boolean isVisibleFor(Cell cell, Attributes attributes,
			AttributeContext context)
	{
		return false;
	}
	
	@Override
	public void appendDisplayValue(Cell cell,StringBuffer displayValue) { } 
	
}
