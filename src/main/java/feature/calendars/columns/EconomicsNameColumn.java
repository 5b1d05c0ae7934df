/*
 * Left-aligned economics column showing the row's name, with the full name as an HTML tooltip and
 * a maximum width of 50.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EconomicsRow;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

import jutils.Log;

public class EconomicsNameColumn extends AbstractEconomicsColumn
{
	public EconomicsNameColumn(int width)
	{
		super(width, false, SwingConstants.LEFT);
	}

	@Override
	public String getTooltipText(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		// The tooltip reuses the cell text, passed through Log.wrap with a limit of 80 inside html
		// tags; null text gives no tooltip.
		String txt = getCellText( row);
		if( txt != null)
			txt = "<html>" + Log.wrap( txt, 80, false) + "</html>";
		return txt;
	}
	
	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		return economics.getName();
	}
	
	@Override
	public String getTableTooltip(TableView table, Object row, MouseEvent event)
	{
		return getTooltipText( (CalendarTableView)table, (CalendarRow)row, event);
	}

	@Override
	public int getMaxWidth()
	{
		// Fixed upper bound reported for this column, independent of the width given to the
		// constructor.
		return 50;
	}
	
}
