/*
 * Economics column showing the restated value or restated range, with the base column's icon flag
 * turned on.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarUtils;
import feature.calendars.ui.EconomicsRow;

import trader.common.tag.DefaultLocationTag;

public class EconomicsRestatedColumn extends AbstractEconomicsColumn
{
	@Override
	protected boolean shouldShowIcon()
	{
		return true;
	}
	
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.RESTATED.getText();
	}

	public EconomicsRestatedColumn(int width)
	{
		super(width, true);
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// A valid restated value wins; otherwise a valid low or a valid high alone selects the
		// range, with both bounds passed; if all three are invalid, the result is null.
		if( CalendarUtils.isValidValue( economics.getRestated() ) )
			return formatAmount( economics.getRestated(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getRestatedLow() ) )
			return formatRange( economics.getRestatedLow(), economics.getRestatedHigh(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getRestatedHigh() ) )
			return formatRange( economics.getRestatedLow(), economics.getRestatedHigh(), economics.getValueFormat() );
		return null;
	}
}
