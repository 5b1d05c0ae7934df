/*
 * Fixed-width, right-aligned economics column showing the release period text for both regular
 * economics rows and fallback event rows through one shared lookup, drawn with the default
 * renderer.
 */
package feature.calendars.columns;

import feature.calendars.content.data.PeriodInfo;
import feature.calendars.content.data.ReleasePeriod;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EconomicsEventRow;
import feature.calendars.ui.EconomicsRow;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

import trader.common.tag.DefaultLocationTag;

public class EconomicsPeriodColumn extends AbstractEconomicsColumn
{

	@Override
	public String getHeaderText()
	{
		return DefaultLocationTag.PERIOD.getText();
	}

	public EconomicsPeriodColumn()
	{
		super( 50, true, SwingConstants.RIGHT);
	}
	
	@Override
	public String getFallbackText(EconomicsEventRow fallback)
	{
		return getPeriodText( fallback);
	}
	
	@Override
	public TableCellRenderer getRenderer( CalendarTableView table)
	{
		return defaultRenderer;
	}

	@Override
	public String getEconomicsText(EconomicsRow economics)
	{
		// The EconomicsRow is passed as an EconomicsEventRow, so regular and fallback rows go
		// through the same null checks in getPeriodText.
		return getPeriodText( economics);
	}
	
	/**
	 * Returns null when the period is hidden, there is no ReleasePeriod, or there is no PeriodInfo.
	 * Null means an empty cell.
	 */
	private String getPeriodText(EconomicsEventRow economics)
	{
		// A hidden period returns early, before the release period is read.
		if( economics.isPeriodHidden() )
			return null;
		ReleasePeriod pd = economics.getReleasePeriod();
		if( pd == null)
			return null;
		PeriodInfo eq = pd.getPeriodInfo();
		if( eq == null)
			return null;
		return eq.getText();
	}

	@Override
	public TableCellRenderer getTableRenderer(TableView table)
	{
		// Casts the table and returns the same default renderer as getRenderer.
		return getRenderer( (CalendarTableView)table);
	}

}
