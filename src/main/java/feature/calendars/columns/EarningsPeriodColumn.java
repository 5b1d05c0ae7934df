/*
 * Renders a bold, right-aligned earnings column showing the event's period text. Beside the text
 * it shows a tooltip icon when the event has a period tooltip, and a spacer icon otherwise. The
 * constructor configures one shared IconCellRenderer, and renderCell picks the icon for each row.
 * Tooltip text prefers the fixed period tooltip and falls back to the row's details text; a click
 * shows the tooltip only for rows with a period tooltip. The TableView-typed overrides cast their
 * arguments and forward to the calendar-typed methods.
 */
package feature.calendars.columns;

import feature.calendars.content.data.EventDetails;
import feature.calendars.ui.CalendarStyles;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.EarningsEvent;
import feature.calendars.ui.IconCellRenderer;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

import veldaren.TooltipUtils;

import jutils.Log;

import trader.common.Resources;

import trader.common.tag.DefaultLocationTag;

public class EarningsPeriodColumn extends AbstrastEarningsColumn
{
	private final IconCellRenderer m_renderer;
	/**
	 * Field initializers run after the super constructor returns and before the constructor body,
	 * so this icon is already set when the renderer is built from it.
	 */
	private final Icon m_tooltipIcon = Resources.TOOLTIP_ICON.getIcon();
	/**
	 * Created from this column as the last constructor step; it takes the tooltip icon's place on
	 * rows without a period tooltip.
	 */
	private final Icon m_spacerIcon;
	
	public EarningsPeriodColumn(int width)
	{
		super(width, false, SwingConstants.RIGHT);
		m_renderer = new IconCellRenderer( m_tooltipIcon);
		m_renderer.setHorizontalAlignment( getAlignment());
		// Text is drawn to the right of the icon within the right-aligned cell.
		m_renderer.setHorizontalTextPosition( SwingConstants.RIGHT);
		m_renderer.setFont( CalendarStyles.getDefaultFont());
		m_spacerIcon = new SpacerIcon( this);	
	}

	@Override
	public boolean isBold()
	{
		return true;
	}

	@Override
	public TableCellRenderer getRenderer( CalendarTableView table)
	{
		return m_renderer;
	}

	public String getTooltipText(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		if( !(row instanceof EarningsEvent))
			return null;
		// The fixed period tooltip takes priority over any details text.
		if( ((EarningsEvent)row).hasPeriodTooltip())
			return DefaultLocationTag.EARNINGS_PERIOD_TOOLTIP.getText();
		
		EventDetails details = row.getDetails();
		if( details == null)
			return null;
		String text = details.getText();
		// Empty details text becomes null, so no empty tooltip is shown.
		return Log.isNotEmpty( text) ? text : null;
	}

	public void handleClick(CalendarTableView table, CalendarRow row, MouseEvent event)
	{
		if( !(row instanceof EarningsEvent) || !((EarningsEvent)row).hasPeriodTooltip())
			return;
		TooltipUtils.showTooltip( event);
	}

	@Override
	public String getEarningsText(EarningsEvent earnings)
	{
		return earnings.getPeriodText();
	}

	@Override
	public void renderCell(CalendarTableView table, CalendarRow row, Component component, boolean isSelected, boolean hasFocus)
	{
		super.renderCell( table, row, component, isSelected, hasFocus);
		if( !(row instanceof EarningsEvent) || !(component instanceof JLabel))
			return;
		JLabel label = (JLabel)component;
		// Every EarningsEvent gets an icon: the tooltip icon when it has a period tooltip, otherwise
		// m_spacerIcon.
		label.setIcon( ((EarningsEvent)row).hasPeriodTooltip() ? m_tooltipIcon : m_spacerIcon);
	}

	@Override
	public TableCellRenderer getTableRenderer(TableView table)
	{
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

	/**
	 * Static package-level accessor to a given column's tooltip icon.
	 */
	static Icon getTooltipIcon(EarningsPeriodColumn column)
	{
		return column.m_tooltipIcon;
	}
	
}
