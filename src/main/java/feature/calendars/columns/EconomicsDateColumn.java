/*
 * Fixed-width, left-aligned economics column that shows the release date followed by a trailing
 * space, drawn with the shared default renderer.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EconomicsEventRow;
import feature.calendars.ui.EconomicsRow;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

public class EconomicsDateColumn extends AbstractEconomicsColumn
{

	public EconomicsDateColumn()
	{
		super( 40, true, SwingConstants.LEFT);
	}

	@Override
	public String getFallbackText(EconomicsEventRow fallback)
	{
		// Fallback rows are formatted without a calendar period, unlike regular rows.
		return suffixSpace( formatPeriodDate(null, fallback.getReleaseDate(), fallback.getReleaseTimeType(), false, false) );
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		CalendarTableView table = economics.getTable();
		// A row not attached to a table has no period, so its date is formatted with null, the
		// same as a fallback row.
		CalendarPeriod period = table == null ? null : table.getPeriod();
		return suffixSpace( formatPeriodDate(period, economics.getReleaseDate(), economics.getReleaseTimeType(), false, false) );
	}

	@Override
	public TableCellRenderer getTableRenderer(TableView table)
	{
		return getRenderer( (CalendarTableView)table);
	}
	
	@Override
	public TableCellRenderer getRenderer( CalendarTableView table)
	{
		return defaultRenderer;
	}
}
