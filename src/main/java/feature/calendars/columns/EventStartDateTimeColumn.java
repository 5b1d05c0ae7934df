/*
 * Event column showing a row's start date followed by a trailing space, formatted against the
 * table's calendar period and drawn with the default renderer. Undated rows are left blank.
 * Subclasses change the date-time type by overriding getDateTimeType, and in this class the
 * dateOnly flag set at construction does the same.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsState;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

public class EventStartDateTimeColumn extends AbstractEventColumn
{
	/**
	 * Fixed at construction; when true, every type except DNS is replaced by TNS.
	 */
	private final boolean m_dateOnly;
	
	public EventStartDateTimeColumn()
	{
		this( false);
	}

	public EventStartDateTimeColumn( boolean dateOnly)
	{
		super(0, true, SwingConstants.LEFT);
		m_dateOnly = dateOnly;
	}

	@Override
	public String getEventText(CalendarRow row)
	{
		// Undated rows return null before any date formatting is done.
		if( row != null && row.getDetails() != null && row.getDetails().getState() == DetailsState.UNDATED)
			return null;
		DateTimeType dateTimeType = getDateTimeType( row);
		// Rows that are not in a table are formatted with a null period.
		CalendarPeriod period = row.getTable() == null ? null : row.getTable().getPeriod();
		return suffixSpace( formatPeriodDate( period, row.getStartDate(), 
				dateTimeType, false, false));
	}

	protected DateTimeType getDateTimeType(CalendarRow row)
	{
		// Example: with dateOnly true, a DNS row keeps DNS and any other type becomes TNS; with
		// dateOnly false, the row's own type is used unchanged.
		return m_dateOnly ? row.getDateTimeType() != DateTimeType.DNS ? DateTimeType.TNS :
			row.getDateTimeType() : row.getDateTimeType();
	}

	@Override
	public TableCellRenderer getTableRenderer( TableView table)
	{
		return getRenderer( (CalendarTableView)table);
	}
	
	@Override
	public TableCellRenderer getRenderer( CalendarTableView table)
	{
		return defaultRenderer;
	}
}
