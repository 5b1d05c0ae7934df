/*
 * Economics column showing the change value, formatted with the row's value format.
 */
package feature.calendars.columns;

import feature.calendars.ui.EconomicsRow;

import trader.common.tag.DefaultLocationTag;

public class EconomicsChangeColumn extends AbstractEconomicsColumn
{
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.CHANGE.getText();
	}

	public EconomicsChangeColumn(int width)
	{
		super(width);
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// The change is formatted directly, without the validity checks used by the actual and
		// estimate columns.
		return formatAmount( economics.getChange(), economics.getValueFormat() );
	}
}
