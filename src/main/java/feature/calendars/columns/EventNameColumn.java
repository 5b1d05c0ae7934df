/*
 * Left-aligned event column with an empty header that shows each row's details text, with the full
 * text as a wrapped HTML tooltip and a maximum width of 175.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

import jutils.Log;

public class EventNameColumn extends AbstractEventColumn
{
	public EventNameColumn(int width)
	{
		super(width, true, SwingConstants.LEFT);
	}

	@Override
	public String getHeaderText()
	{
		return "";
	}
	
	public String getTooltipText(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		// Null cell text gives no tooltip; otherwise the text is passed through Log.wrap with a
		// limit of 80 and placed inside html tags.
		String txt = getCellText( row);
		if( txt != null)
			txt = "<html>" + Log.wrap( txt, 80, false) + "</html>";
		return txt;
	}

	@Override
	public String getEventText(CalendarRow event)
	{
		// Reads the details without a null check, so rows passed here must carry details.
		return event.getDetails().getText();
	}
	
	@Override
	public String getTableTooltip(TableView table, Object row, MouseEvent event)
	{
		return getTooltipText( (CalendarTableView)table, (CalendarRow)row, event);
	}

	@Override
	public int getMaxWidth()
	{
		return 175;
	}
}
