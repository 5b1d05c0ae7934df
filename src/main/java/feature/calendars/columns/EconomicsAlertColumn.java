/*
 * Builds calendar alert info from economics rows and economics event rows, and returns
 * CalendarAlertInfo.NONE for any other row.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarAlertInfo;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.EconomicsEventRow;
import feature.calendars.ui.EconomicsRow;

public class EconomicsAlertColumn extends CalendarAlertBaseColumn
{

	@Override
	protected CalendarAlertInfo createAlertInfo(CalendarRow row)
	{
		// An EconomicsRow can also be passed as an EconomicsEventRow, so it has to be tested first
		// to reach its own builder.
		if( row instanceof EconomicsRow || row instanceof EconomicsEventRow)
			return row instanceof EconomicsRow ? createEconomicsAlertInfo( (EconomicsRow)row) :
					createEventAlertInfo( (EconomicsEventRow)row);
		return CalendarAlertInfo.NONE;
	}

	private CalendarAlertInfo createEconomicsAlertInfo(EconomicsRow quote)
	{
		// Both builders copy the same four fields: release date, release time type, name and id.
		return new CalendarAlertInfo(quote.getReleaseDate(), quote.getReleaseTimeType(), quote.getName(), quote.getId() );
	}
	
	private CalendarAlertInfo createEventAlertInfo(EconomicsEventRow quote)
	{
		return new CalendarAlertInfo(quote.getReleaseDate(), quote.getReleaseTimeType(), quote.getName(), quote.getId() );
	}

}
