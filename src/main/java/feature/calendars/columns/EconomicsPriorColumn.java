/*
 * Economics column showing the prior value or prior range, with the base column's extra-icon flag
 * turned on.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarUtils;
import feature.calendars.ui.EconomicsRow;

import trader.common.tag.DefaultLocationTag;

public class EconomicsPriorColumn extends AbstractEconomicsColumn
{
	@Override
	protected boolean shouldShowExtraIcon()
	{
		return true;
	}
	
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.PRIOR.getText();
	}

	public EconomicsPriorColumn(int width)
	{
		super(width, true);
	}
	
	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// A valid prior wins; otherwise a valid low or a valid high alone selects the range, with
		// both bounds passed; if all three are invalid, the result is null.
		if( CalendarUtils.isValidValue( economics.getPrior() ) )
			return formatAmount( economics.getPrior(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getPriorLow() ) )
			return formatRange( economics.getPriorLow(), economics.getPriorHigh(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getPriorHigh() ) )
			return formatRange( economics.getPriorLow(), economics.getPriorHigh(), economics.getValueFormat() );
		return null;
	}
}
