/*
 * Economics column showing the actual value, or the actual range when no single actual value is
 * valid; it turns on both icon flags of the base column.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarUtils;
import feature.calendars.ui.EconomicsRow;

import trader.common.tag.DefaultLocationTag;

public class EconomicsActualColumn extends AbstractEconomicsColumn
{
	@Override
	protected boolean shouldShowIcon()
	{
		return true;
	}
	
	@Override
	protected boolean shouldShowAltIcon()
	{
		return true;
	}
	
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.ACTUAL.getText();
	}

	public EconomicsActualColumn(int width)
	{
		super(width);
	}
	
	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// The checks run in order: a valid single actual wins; otherwise a valid low or a valid
		// high alone is enough to format the range, with the other bound passed as it is. If
		// nothing is valid, the result is null.
		if( CalendarUtils.isValidValue( economics.getActual() ) )
			return formatAmount( economics.getActual(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getActualLow() ) )
			return formatRange( economics.getActualLow(), economics.getActualHigh(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getActualHigh() ) )
			return formatRange( economics.getActualLow(), economics.getActualHigh(), economics.getValueFormat() );
		return null;
	}
}
