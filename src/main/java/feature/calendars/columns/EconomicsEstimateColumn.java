/*
 * Economics column showing the estimate or estimate range, with an HTML tooltip for economics
 * rows. getTableTooltip casts its arguments and forwards to getTooltipText.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.CalendarUtils;
import feature.calendars.ui.EconomicsRow;

import java.awt.event.MouseEvent;

import jtable.basic.TableView;

import trader.common.tag.DefaultLocationTag;

public class EconomicsEstimateColumn extends AbstractEconomicsColumn
{
	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.ESTIMATE.getText();
	}

	public EconomicsEstimateColumn(int width)
	{
		super(width);
	}
	
	@Override
	public String getTooltipText(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		// Rows that are not economics rows get no tooltip, so buildTooltipHtml only ever receives
		// EconomicsRow values.
		return row instanceof EconomicsRow ? buildTooltipHtml( (EconomicsRow)row) : null;
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// Example: with the estimate invalid, the low valid and the high invalid, the result is
		// still formatRange(low, high). The cell is empty only when all three are invalid.
		if( CalendarUtils.isValidValue( economics.getEstimate() ) )
			return formatAmount( economics.getEstimate(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getEstimateLow() ) )
			return formatRange( economics.getEstimateLow(), economics.getEstimateHigh(), economics.getValueFormat() );
		if( CalendarUtils.isValidValue( economics.getEstimateHigh() ) )
			return formatRange( economics.getEstimateLow(), economics.getEstimateHigh(), economics.getValueFormat() );
		return null;
	}

	@Override
	public String getTableTooltip(TableView table, Object row, MouseEvent event)
	{
		return getTooltipText( (CalendarTableView)table, (CalendarRow)row, event);
	}

}
