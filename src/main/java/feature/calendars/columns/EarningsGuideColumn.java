/*
 * Renders a bold earnings column whose text comes from the first guide item of an EarningsEvent,
 * and shows a guide icon in the cell when the event has a primary or secondary value. One
 * IconCellRenderer is reused for every cell, and renderCell sets the alignment and icon for each
 * row. Tooltips and clicks are gated on the same primary-or-secondary value check. The
 * TableView-typed overrides cast their arguments and forward to the CalendarTableView-typed
 * methods, so callers must pass CalendarTableView and CalendarRow objects.
 */
package feature.calendars.columns;

import feature.calendars.content.data.EarningsGuideItem;
import feature.calendars.ui.CalendarStyles;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EarningsEvent;
import feature.calendars.ui.IconCellRenderer;
import feature.calendars.ui.EarningsDisplay;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

import veldaren.TooltipUtils;

import jutils.Log;

import trader.common.Resources;

public class EarningsGuideColumn extends AbstrastEarningsColumn
{
	/**
	 * Static, so every instance of this column shares one icon, and the renderer is built from
	 * this same icon.
	 */
	private static final Icon guideIcon = Resources.GUIDE.getIcon();
	/**
	 * A single renderer serves all cells, so per-row settings such as icon and alignment have to
	 * be set again in renderCell for each cell.
	 */
	private final IconCellRenderer m_renderer = new IconCellRenderer( guideIcon);
	@Override
	public boolean isBold()
	{
		return true;
	}
	
	public EarningsGuideColumn( int width, int alignment)
	{
		super(width, false,  alignment);
		m_renderer.setFont( CalendarStyles.getDefaultFont());
	}
	
	@Override
	public String getEarningsText(EarningsEvent earnings)
	{
		List< EarningsGuideItem > guideUrls = earnings.getGuideItems();
		// A null or empty guide list gives null text; only the first item is formatted and any
		// later items are ignored.
		if (guideUrls == null || guideUrls.isEmpty())
			return null;
		EarningsGuideItem guideUrl = guideUrls.get( 0);
		return EarningsDisplay.formatGuide( guideUrl.getValue() );
	}

	private static boolean hasPrimaryValue(EarningsEvent earnings)
	{
		return earnings.getPrimaryValue() != null;
	}

	private static boolean hasSecondaryValue(EarningsEvent earnings)
	{
		return earnings.getSecondaryValue() != null;
	}

	private static boolean hasAnyValue(EarningsEvent earnings)
	{
		return hasPrimaryValue(earnings) || hasSecondaryValue(earnings);
	}
	
	@Override
	public TableCellRenderer getRenderer( CalendarTableView table)
	{
		return m_renderer;
	}

	@Override
	public void renderCell(CalendarTableView table, CalendarRow row, Component component, boolean isSelected, boolean hasFocus)
	{
		super.renderCell( table, row, component, isSelected, hasFocus);
		if( !(row instanceof EarningsEvent) || !(component instanceof JLabel))
			return;
		JLabel label = (JLabel)component;
		// hasValueText is true when the cell text is empty, so a cell with no text is centred and
		// a cell with text uses the column alignment.
		label.setHorizontalAlignment( hasValueText((EarningsEvent)row) ? SwingConstants.CENTER : getAlignment() );
		// The icon is set to null for rows without values because the shared renderer would
		// otherwise keep the icon from the previously drawn row.
		label.setIcon( hasAnyValue( (EarningsEvent)row) ? guideIcon : null);
	}

	private boolean hasValueText(EarningsEvent earnings)
	{
		return Log.isEmpty( getCellText(earnings));
	}
	
	public String getTooltipText(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		if( !(row instanceof EarningsEvent) || !hasAnyValue( (EarningsEvent)row))
			return null;
		// A single click always yields the guide tooltip; any other click count, including zero
		// for plain hover events, yields it only when the pointer is over the icon.
		return event.getClickCount() == 1 ? EarningsDisplay.getGuideTooltip( (EarningsEvent)row) :
			m_renderer.isOverIcon( event, hasValueText( (EarningsEvent)row) ) ? EarningsDisplay.getGuideTooltip( (EarningsEvent)row) : null;
	}

	public void handleClick(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		if( !(row instanceof EarningsEvent) || !hasAnyValue( (EarningsEvent)row))
			return;
		// Only a click over the icon shows the tooltip at once; clicks elsewhere in the cell do
		// nothing.
		if( m_renderer.isOverIcon( event, hasValueText( (EarningsEvent)row) ) )
			TooltipUtils.showTooltip( event);
	}

	@Override
	public TableCellRenderer getTableRenderer(TableView table)
	{
		// The cast throws ClassCastException if the table is not a CalendarTableView.
		return getRenderer( (CalendarTableView)table);
	}

	@Override
	public String getTableTooltip(TableView table, Object row, MouseEvent event)
	{
		return getTooltipText( (CalendarTableView)table, (CalendarRow)row, event);
	}

	@Override
	public void onTableClick(TableView table, Object row, MouseEvent event)
	{
		handleClick( (CalendarTableView)table, (CalendarRow)row, event);
	}

	@Override
	public void renderTableCell(TableView table, Object row, Component component, boolean isSelected, boolean hasFocus)
	{
		renderCell( (CalendarTableView)table, (CalendarRow)row, component, isSelected, hasFocus);
	}
}
