package feature.calendars.columns;

import feature.calendars.content.data.LayoutRefresher;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jcolumn.MultiTextRenderer;

import veldaren.TooltipUtils;

import jutils.Log;

import trader.common.Resources;

import obtator.trader.common.LinkOpener;

public class CallInfoColumn extends AbstractEventColumn {

    public CallInfoColumn(int width, int justification) {
        super(width, false, justification);
    }

    @Override
    public String getEventText(CalendarRow event) {
        return null; // use custom rendering instead
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTableView calendars) {
        return multiTextRenderer;
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public String getTooltip(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        // The flag records whether the previous tooltip came from an icon and is passed back to
        // the renderer, so an icon tooltip takes precedence over the event description.
        String tooltip = multiTextRenderer.getTooltip(e, m_previousTooltipFromIcon);
        if (Log.isNotEmpty(tooltip)) {
            m_previousTooltipFromIcon = true;
            return tooltip;
        }
        m_previousTooltipFromIcon = false;

        // Without details there is no description, so no tooltip is shown.
        if (event.getDetails() == null) {
            return null;
        }
        return Log.isNotEmpty(event.getDetails().getDescription()) ? event.getDetails().getDescription() : null;
    }

    @Override
    public void handleClick(CalendarTableView calendars, CalendarRow row, MouseEvent e) {
        TooltipUtils.showTooltip(e);
        // The link opens only when exactly one call item is held. The list is refilled from the
        // clicked row first.
        callItems.clear();
        if (row.getDetails() != null && row.getDetails().getItems() != null) {
            for (LayoutRefresher c2list : row.getDetails().getItems()) {
                callItems.add(c2list);
            }
        }
        if (callItems.size() == 1) {
            LinkOpener.open(callItems.get(0).getLink());
        }
    }

    @Override
    public void renderCell(CalendarTableView calendars, CalendarRow event, Component c, boolean isSelected, boolean hasFocus) {

        // initialize the renderer
        super.renderCell(calendars, event, c, isSelected, hasFocus);
        // Without details only the base rendering from the superclass is applied.
        if (event.getDetails() == null) {
            return;
        }
        // Text and icons can only be appended to a MultiTextRenderer; any other component keeps
        // the base rendering.
        if (!(c instanceof MultiTextRenderer)) {
            return;
        }
        MultiTextRenderer renderer = (MultiTextRenderer) c;
        // add text for period
        if (event.getDetails().getPeriod() != null) {
            renderer.addText(prefixSpace(formatPeriodDate(calendars.getPeriod(), event.getDetails().getPeriod().getStart(), event.getDetails().getPeriod().getEnd(), true, true)));
        }

        // add icons
        textItems.clear();
        // Both lists are static and shared by every row and instance, so they are emptied before
        // each refill.
        callItems.clear();
        if (event.getDetails().getItems() != null) {
            for (LayoutRefresher c2list : event.getDetails().getItems()) {
                textItems.add(c2list);
                callItems.add(c2list);
            }
            int iconCount = textItems.size();
            if (iconCount > 0) {
                // One info icon stands for all items, not one per item.
                renderer.addText(" ", Resources.INFO_ICON, textItems.getTooltip());
            }
        }

        // add the call icon as a separate icon
        int iconCount = callItems.size();
        if (iconCount > 0) {
            // callItems gets the same items as textItems, so the call icon appears exactly when
            // the info icon does.
            renderer.addText(" ", Resources.CALL_ICON, callItems.getTooltip());
        }
    }

    /**
     * Static, so the contents are shared by every CallInfoColumn and overwritten per rendered
     * cell.
     */
    private final static OptionLeaf textItems = new OptionLeaf();

    private final static StrikeNode callItems = new StrikeNode();
    private boolean m_previousTooltipFromIcon;
}
