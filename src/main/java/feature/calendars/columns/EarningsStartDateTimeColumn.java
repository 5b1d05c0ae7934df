/*
 * Start date/time column for earnings rows that works in date-only mode, except that
 * EarningsDetailRow rows keep their own date-time type.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.EarningsDetailRow;

public class EarningsStartDateTimeColumn extends EventStartDateTimeColumn
{

	public EarningsStartDateTimeColumn( )
	{
		super( true);
	}
	
	@Override
	protected DateTimeType getDateTimeType(CalendarRow row)
	{
		// Example: a non-detail row with any type other than DNS becomes TNS, while a DNS row or
		// any EarningsDetailRow keeps its own type.
		if( row.getDateTimeType() != DateTimeType.DNS && !(row instanceof EarningsDetailRow))
			return DateTimeType.TNS;
		return row.getDateTimeType();
	}

}
