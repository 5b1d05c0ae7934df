/*
 * Shows the actual earnings value for one earnings kind in bold, with a tooltip icon beside values
 * that have extra detail. The constructor builds one IconCellRenderer around the tooltip icon plus
 * an invisible spacer of the same size. renderCell puts one or the other on the label so text
 * lines up across rows. getValue picks the number, either the event's total or the first entry of
 * the kind, and getEarningsText formats it. Tooltips and clicks act only on earnings rows that
 * have tooltip text for this kind.
 */
package feature.calendars.columns;

import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsKind;
import feature.calendars.ui.CalendarStyles;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.IconCellRenderer;
import feature.calendars.ui.EarningsEvent;
import feature.calendars.ui.EarningsDisplay;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import veldaren.TooltipUtils;

import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

public class EarningsActualColumn extends AbstrastEarningsColumn {

    public EarningsActualColumn(EarningsKind type, int width, int justification) {
        // The superclass flag is true only for the per-share kind.
        super(width, type == EarningsKind.PER_SHARE, justification);
        m_type = type;
        // Field initialisers run before the constructor body, so m_tooltipIcon is already set when
        // passed here.
        m_renderer = new IconCellRenderer(m_tooltipIcon);
        m_renderer.setHorizontalAlignment(justification);
        m_renderer.setFont(CalendarStyles.getDefaultFont());
        // empty icon of the tooltip icon's size, keeps the text aligned
        m_spacerIcon = new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
            }

            @Override
            public int getIconWidth() {
                // The size is read from the tooltip icon on each call, so the spacer always
                // matches it.
                return m_tooltipIcon.getIconWidth();
            }

            @Override
            public int getIconHeight() {
                return m_tooltipIcon.getIconHeight();
            }
        };
    }

    @Override
    public TableCellRenderer getRenderer(CalendarTableView calendars) {
        return m_renderer;
    }

    @Override
    public String getHeaderText() {
        return DefaultLocationTag.ACTUAL.getText();
    }

    @Override
    public boolean isBold() {
        return true;
    }

    public EarningsKind getType() {
        return m_type;
    }

    @Override
    public String getEarningsText(EarningsEvent earnings) {
        return EarningsDisplay.formatValue(getValue(earnings), getType());
    }

    public double getValue(EarningsEvent earnings) {
        // TOTAL is read straight from the event rather than from the entry list.
        if (getType() == EarningsKind.TOTAL) {
            return earnings.getTotalValue();
        }
        List<EarningsEntry> entries = EarningsDisplay.getEntries(earnings, getType());
        // A null list, or a first entry without a number, gives Double.MAX_VALUE, which is what
        // formatValue then receives. Only the first entry counts, so entries 1.2 and 1.5 give 1.2.
        return entries == null || entries.get(0).getNumber() == null ?
            Double.MAX_VALUE :
            entries.get(0).getNumber().getValue();
    }

    @Override
    public String getTooltip(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        if (!(event instanceof EarningsEvent) 
                || !EarningsDisplay.hasTooltip((EarningsEvent) event, getType())) {
            return null;
        }
        // A single click shows the tooltip wherever it lands in the cell. Any other event, such as
        // a hover with click count 0, shows it only over the icon.
        if (e.getClickCount() == 1  ||  m_renderer.isOverIcon(e, false)) {
            return EarningsDisplay.getTooltipText(
                (EarningsEvent) event,
                getType());
        }
        return null;
    }

    @Override
    public void handleClick(CalendarTableView calendars, CalendarRow event, MouseEvent e) {
        if (!(event instanceof EarningsEvent) 
                || !EarningsDisplay.hasTooltip((EarningsEvent) event, getType())) {
            return;
        }
        // Clicks away from the icon do nothing.
        if (m_renderer.isOverIcon(e, false)) {
            TooltipUtils.showTooltip(e);
        }
    }

    @Override
    public void renderCell(CalendarTableView calendars, CalendarRow event, Component c, boolean isSelected, boolean hasFocus) {
        super.renderCell(calendars, event, c, isSelected, hasFocus);
        // Rows that are not earnings events, and components that are not labels, keep what the
        // superclass set.
        if (event instanceof EarningsEvent && c instanceof JLabel) {
            ((JLabel) c).setIcon(EarningsDisplay.hasTooltip((EarningsEvent) event, getType())
                ? m_tooltipIcon : m_spacerIcon);
        }
    }

    private final Icon m_tooltipIcon = Resources.TOOLTIP_ICON.getIcon();

    private final IconCellRenderer m_renderer;

    private final EarningsKind m_type;

    private final Icon m_spacerIcon;
}
