/*
 * Economics column showing the prior change, formatted directly with the row's value format.
 */
package feature.calendars.columns;

import feature.calendars.ui.EconomicsRow;

import trader.common.tag.DefaultLocationTag;

public class EconomicsPriorChangeColumn extends AbstractEconomicsColumn
{
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.PRIOR_CHANGE.getText();
	}

	public EconomicsPriorChangeColumn(int width)
	{
		super(width, true);
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// The value is formatted without validity checks, unlike the prior column.
		return formatAmount( economics.getPriorChange(), economics.getValueFormat() );
	}
}
