/*
 * Base for economics columns that show a row's text and, when a subclass enables any of three icon
 * kinds, an icon beside it. The constructor asks the shouldShow hooks once and builds an
 * IconCellRenderer only if one returns true; getRenderer, renderCell, getTooltipText and
 * onCellClicked stay plain while that renderer is null. For EconomicsRow cells the icon, tooltip
 * text and click-to-show tooltip appear only when an enabled icon kind has matching info on the
 * row. Static helpers turn values into percent-style text with labels, ranges and an HTML tooltip
 * table.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarStyles;
import feature.calendars.ui.CalendarTableView;
import feature.calendars.ui.CalendarUtils;
import feature.calendars.ui.EconomicsEventRow;
import feature.calendars.ui.EconomicsRow;
import feature.calendars.ui.IconCellRenderer;
import feature.company.fundamentals.ui.HtmlTable;

import java.awt.Component;
import java.awt.Graphics;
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

/**
 * Abstract base class for all economics-related columns.  Subclasses must provide 
 * an implementation for the getEconomicsText() method that converts the economic
 * data into a display string.
 */
public abstract class AbstractEconomicsColumn extends AbstractCalendarColumn {
    
    /**
     * Null when no icon kind is enabled; the other methods test this null to decide whether to add
     * icons and tooltips.
     */
    private IconCellRenderer m_renderer;
    private final Icon m_tooltipIcon = Resources.TOOLTIP_ICON.getIcon();
    private final Icon m_spacerIcon;
    
    public AbstractEconomicsColumn(int width, boolean autoHide, int alignment) {
        super( width, autoHide, alignment );
        
        // hasIcon calls overridable hooks during construction, before subclass fields are
        // initialized, so overrides must answer from constants rather than subclass state.
        if ( hasIcon() ) {
            m_renderer = new IconCellRenderer( m_tooltipIcon );
            m_renderer.setHorizontalAlignment( getAlignment() );
            m_renderer.setHorizontalTextPosition( SwingConstants.RIGHT );
            m_renderer.setFont( CalendarStyles.getDefaultFont() );
            // blank icon with the size of the tooltip icon
            m_spacerIcon = new Icon() {
                // Draws nothing; with the size methods below it reserves the tooltip icon's space,
                // so text keeps the same offset whether or not a row shows the real icon.
                @Override
                public void paintIcon( Component c, Graphics g, int x, int y ) {
                }
                @Override
                public int getIconHeight() {
                    return m_tooltipIcon.getIconHeight();
                }
                @Override
                public int getIconWidth() {
                    return m_tooltipIcon.getIconWidth();
                }
            };
        } else {
            m_renderer = null;
            m_spacerIcon = null;
        }
    }

    public AbstractEconomicsColumn(int width, boolean autoHide) {
        this( width, autoHide, SwingConstants.RIGHT );
    }

    public AbstractEconomicsColumn(int width) {
        this( width, false );
    }

    public abstract String getEconomicsText(EconomicsRow econData);
    
    /**
     * getCellText uses this for EconomicsEventRow cells; subclasses override it to show text
     * there.
     */
    public String getFallbackText(EconomicsEventRow econData) {
        return EMPTY;
    }
    
    /**
     * The default implementation returns false.
     * A subclass can override this method to include an icon within the cell.
     */
    protected boolean shouldShowIcon( ) {
        return false;
    }
    
    /**
     * The default implementation returns false.
     * A subclass can override this method to include a second icon within the cell.
     */
    protected boolean shouldShowAltIcon( ) {
        return false;
    }
    
    /**
     * The default implementation returns false.
     * A subclass can override this method to include a third icon within the cell.
     */
    protected boolean shouldShowExtraIcon( ) {
        return false;
    }
    
    private boolean hasIcon( ) {
        return
            shouldShowIcon() ||
            shouldShowAltIcon() ||
            shouldShowExtraIcon();
    }
    
    @Override
    public TableCellRenderer getRenderer( CalendarTableView view ) {
        // Falls back to the base class's shared textRenderer when no icon kind is enabled.
        TableCellRenderer result = m_renderer;
        if ( result == null ) {
            result = super.getRenderer( view );
        }
        return result;
    }
    
    @Override
    public String getCellText(CalendarRow calGroup) {
        String text = null;
        
        // EconomicsRow is tested first, so an object that matches both types gets item text. Any
        // other type gives null.
        if ( calGroup instanceof EconomicsRow ) {
            text = getEconomicsText( (EconomicsRow) calGroup );
        } else if ( calGroup instanceof EconomicsEventRow ) {
            text = getFallbackText( (EconomicsEventRow) calGroup );
        }
        
        return text;
    }
    
    protected String buildTooltipHtml( EconomicsRow econData ) {
        String result = null;

        // The table is built only when CalendarUtils.isInfiniteValue accepts the value; otherwise
        // the result is null.
        if ( CalendarUtils.isInfiniteValue( econData.getValue() ) )
        {
            // Three rows: the title spanning both columns with a rule under it, the value and
            // range headers, then the formatted value and range sharing the row's labels.
            HtmlTable table = new HtmlTable();
            table.startTable( "cellpadding=2" );
            
            table.startRow();
            table.addCell( " colspan=2", Log.notNull( econData.getTitle() ) + "<br><hr>" );
            table.endRow();
            
            table.startRow();
            table.addCell( "", DefaultLocationTag.VALUE_HEADER.getText() );
            table.addCell( "", DefaultLocationTag.RANGE_HEADER.getText() );
            table.endRow();
            
            table.startRow();
            table.addCell( "", Log.notNull( formatWithLabels( econData.getValue(), econData.getFirstLabel(), econData.getSecondLabel() ) ) );
            table.addCell( "", Log.notNull(
                formatRangeWithLabels( econData.getRangeLow(), econData.getRangeHigh(), econData.getFirstLabel(), econData.getSecondLabel() ) ) );
            table.endRow();
            
            table.endTable();
            result = table.toString();
        }

        return result;
    }

    /**
     * True when an enabled icon kind has matching info on the row, checked in the order icon, alt,
     * extra.
     */
    private boolean isClickable( EconomicsRow econItem ) {
        
        if ( shouldShowIcon() && econItem.hasIconInfo() ) {
            return true;
        } else if ( shouldShowAltIcon() && econItem.hasAltIconInfo() ) {
            return true;
        } else if ( shouldShowExtraIcon() && econItem.hasExtraIconInfo() ) {
            return true;
        } else {
            return false;
        }
    }
    
    private static final String RANGE_SEPARATOR = "..";
    
    /**
     * Formats the amount with optional unit.
     */
    static String formatAmount(double amount, String abbreviation) {
        // The abbreviation becomes the low label and the high label is null.
        return formatWithLabels(amount, abbreviation, null);
    }
    
    /**
     * Formats the amount with optional labels.
     */
    static String formatWithLabels(double amount, String low, String high) {
        String result = null;

        // Values rejected by CalendarUtils.isInfiniteValue give null. Otherwise the amount goes
        // through toPercent; a low label picks numberFormat (up to two decimals), a high label
        // alone picks formatNumber (at least two), and no label picks K/M/B abbreviation.
        if (CalendarUtils.isInfiniteValue(amount)) {
            if (Log.isNotEmpty(low) || Log.isNotEmpty(high)) {
                if (Log.isNotEmpty(low)) {
                    result = numberFormat.format(toPercent(amount));
                } else {
                    result = formatNumber(toPercent(amount));
                }
                // Labels follow the number with no space between: low "USD" with high "M" appends
                // "USD M"; only high "M" appends "M".
                result += joinLabels(low, high);
            } else {
                result = formatAbbreviated(toPercent(amount));
            }
        }
        
        return result;
    }
    
    /**
     * Formats the amount with optional labels.
     */
    static String formatRange(double low, double high, String abbreviation) {
        return formatRangeWithLabels(low, high, abbreviation, null);
    }
    
    /**
     * Formats low-high range as a single text.
     */
    static String formatRangeWithLabels(double low, double high, String labelLow, String labelHigh) {
        // Both ends share the labels. The ".." separator goes in only when both texts are
        // non-empty, so "1.5" and "2.5" give "1.5..2.5"; one empty end leaves the other alone, and
        // two empty ends give null.
        String lowText = formatWithLabels(low, labelLow, labelHigh);
        String highText = formatWithLabels(high, labelLow, labelHigh);
        
        StringBuilder textBuilder = new StringBuilder();
        
        if (Log.isNotEmpty(lowText)) {
            textBuilder.append(lowText);
        }
        if (textBuilder.length() > 0 && Log.isNotEmpty(highText)) {
            textBuilder.append(RANGE_SEPARATOR);
        }
        if (Log.isNotEmpty(highText)) {
            textBuilder.append(highText);
        }
        
        return textBuilder.length() > 0 ? textBuilder.toString()
                : null;
    }
    
    private static String joinLabels(String labelLow, String labelHigh) {
        StringBuilder textBuilder = new StringBuilder();
        
        textBuilder.append(Log.isNotEmpty(labelLow) ? (labelLow + 
                (Log.isNotEmpty(labelHigh) ? SPACE : EMPTY)) : EMPTY);
        textBuilder.append(Log.isNotEmpty(labelHigh) ? labelHigh : EMPTY);
        
        return textBuilder.toString();
    }
    
    static double toPercent(double value) {
        double result = value * 100;
        // The cast truncates toward zero, so the result is Log.round(value, 2) only when the
        // absolute value of value * 100 is at least 1; smaller values and NaN come back unchanged.
        result = (int) result != 0 ? Log.round(value, 2) : value;
        return result;
    }

    public String getTooltipText(CalendarTableView view, CalendarRow cell, MouseEvent e) {
        // No tooltip when the column has no icon renderer, the row isn't an EconomicsRow, or its
        // cell text is empty; otherwise the first enabled icon kind with info on the row picks the
        // text.
        if (m_renderer == null || !(cell instanceof EconomicsRow)) {
            return null;
        }
        
        if (!Log.isNotEmpty(getEconomicsText((EconomicsRow) cell))) {
            return null;
        }

        if (shouldShowIcon() && ((EconomicsRow) cell).hasIconInfo()) {
            return DefaultLocationTag.ICON_TOOLTIP.getText();
        }
        if (shouldShowAltIcon() && ((EconomicsRow) cell).hasAltIconInfo()) {
            return DefaultLocationTag.ALT_ICON_TOOLTIP.getText();
        }
        if (shouldShowExtraIcon() && ((EconomicsRow) cell).hasExtraIconInfo()) {
            return DefaultLocationTag.ALT_ICON_TOOLTIP.getText();
        }

        return null;
    }
    
    public void onCellClicked(
        CalendarTableView view,
        CalendarRow cell, MouseEvent e )
    {
        // Same test renderCell uses for the tooltip icon, except that empty cell text is not
        // checked here.
        if ( ( cell instanceof EconomicsRow ) &&
             isClickable( ( EconomicsRow )cell ) )
        {
            TooltipUtils.showTooltip( e );
        }
    }

    /**
     * Renders the cell and adds the tooltip icon, or the spacer icon,
     * to the label.
     */
    @Override
    public void renderCell( CalendarTableView view, CalendarRow cell,
                            Component renderer, boolean selected, boolean focused )
    {
        // The base sets text, alignment, font and colors first, so the label text read below is
        // this row's.
        super.renderCell( view, cell, renderer, selected, focused );
        if (m_renderer == null || !(cell instanceof EconomicsRow)
                || !(renderer instanceof JLabel)) {
            return;
        }
        JLabel label = (JLabel) renderer;
        String text = ((JLabel) renderer).getText();
        // Every EconomicsRow cell gets an icon: the tooltip icon when the text is non-empty and
        // the row is clickable, the spacer otherwise, so text stays aligned across rows.
        label
                .setIcon(Log.isNotEmpty(text) ? (isClickable((EconomicsRow) cell) ? m_tooltipIcon
                        : m_spacerIcon)
                        : m_spacerIcon);
    }
    
    @Override
    public TableCellRenderer getCellRenderer( TableView view ) {
        // Goes straight to getRenderer, skipping the base getTableRenderer step; a view that isn't
        // a CalendarTableView throws ClassCastException.
        return getRenderer( ( CalendarTableView )view );
    }

    @Override
    public String getCellToolTip(TableView view, Object object, MouseEvent e) {
        // Routes to getTooltipText; like the overrides below, it casts and throws
        // ClassCastException for other view or row types.
        return getTooltipText( ( CalendarTableView )view, ( CalendarRow )object, e );
    }
    
    @Override
    public void onCellReleased(
        TableView view,
        Object object, MouseEvent e )
    {
        // Sends releases to onCellClicked instead of the base handleClick.
        onCellClicked( ( CalendarTableView )view, ( CalendarRow )object, e );
    }
    
    @Override
    public void render(TableView view, Object object, Component renderer, boolean selected, boolean focused) {
        renderCell( ( CalendarTableView )view, ( CalendarRow )object, renderer, selected, focused );
    }
}
