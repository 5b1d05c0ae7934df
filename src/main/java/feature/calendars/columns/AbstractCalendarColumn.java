package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.ui.CalendarRow;
import feature.calendars.ui.CalendarStyles;
import feature.calendars.ui.CalendarTableView;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import norrivio.attribs.format.SizeFormat;
import jcolumn.MultiTextRenderer;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import jutils.Log;

import obtator.jutils.TimeZoneUtils;

/**
 * The abstract base class for all standard calendar columns.
 */
public abstract class AbstractCalendarColumn extends NonEditableColumn {
    
    /**
     * Read from UIManager once when the class loads, so later look-and-feel changes do not reach
     * these colors.
     */
    public static final Color foregroundColor = UIManager.getColor("StreetCalendar.viewForeground");
    public static final Color backgroundColor = UIManager.getColor("StreetCalendar.viewBackground");

    /**
     * Shared by every column. Callers must configure it fully for each cell, because it carries
     * state over from the previous cell it painted.
     */
    public static final MultiTextRenderer multiTextRenderer = new MultiTextRenderer();
    public static final TextRenderer textRenderer = new TextRenderer.IconProtectedTextRendere();

    public static final TableCellRenderer defaultRenderer = new NullCellRenderer(null);

    public static final String EMPTY = "";
    public static final String SPACE = " ";
    
    /**
     * Dates that fall in this year are treated as unset. formatDate returns null for them and
     * formatPeriodDate returns an empty string.
     */
    public static final int UNSET_YEAR = 1900;
    protected static final int ZERO = 0;
    
    protected static final int DEFAULT_WIDTH = 40;
    protected static final int WIDE_WIDTH = 75;
    
    private int m_width;
    private final boolean m_autoHide;
    private final int m_alignment;
    
    /**
     * Default implementation returns false.
     */
    public boolean isNumeric() {
        return false;
    }

    /**
     * Default implementation returns false.
     */
    public boolean isBold() {
        return false;
    }

    /**
     * Returns the text displayed when rendering the corresponding cell of
     * this column.
     */
    public abstract String getCellText( CalendarRow group );

    /**
     * Returns the text displayed when rendering the header cell for this column.
     */
    public String getHeaderText() {
        return EMPTY;
    }
    
    /**
     * Returns true if this column may be hidden automatically.
     */
    public boolean isAutoHide() {
        return m_autoHide;
    }
    
    /**
     * Returns the horizontal alignment of the cell text.
     */
    public int getAlignment() {
        return m_alignment;
    }
    
    /**
     * Constructs a new column with the specified width.
     */
    AbstractCalendarColumn(int width) {
        // Defaults to no autohide and right alignment. The earnings columns override this with
        // left alignment.
        this( width, false );
    }

    /**
     * Constructs a new column with the specified width and autohide setting.
     */
    AbstractCalendarColumn(int width, boolean autoHide) {
        this( width, autoHide, SwingConstants.RIGHT );
    }

    /**
     * Constructs a new column with the specified width, autohide setting, and
     * explicit horizontal alignment (e.g. SwingConstants.RIGHT).
     */
    AbstractCalendarColumn(int width, boolean autoHide, int alignment) {
        m_width = width;
        m_autoHide = autoHide;
        m_alignment = alignment;
    }
    
    @Override
    public int getWidth() {
        return m_width;
    }
    
    public int getMaxWidth() {
        return Integer.MAX_VALUE;
    }
    
    @Override
    public TableCellRenderer getCellRenderer( TableView view ) {
        return getTableRenderer( view );
    }

    public TableCellRenderer getTableRenderer( TableView view ) {
        // The view must be a CalendarTableView; any other view throws ClassCastException.
        return getRenderer( ( CalendarTableView )view );
    }

    @Override
    public String getTooltip( TableView view, Object row, MouseEvent e ) {
        return getTableTooltip( view, row, e );
    }

    public String getTableTooltip( TableView view, Object row, MouseEvent e ) {
        return getTooltip( ( CalendarTableView )view, ( CalendarRow )row, e );
    }

    /** The cell's tool tip; by default the cell decorator's. */
    public String getTooltip( CalendarTableView view, CalendarRow row, MouseEvent e ) {
        return super.getTooltip( view, row, e );
    }

    @Override
    public void onCellReleased( TableView view, Object row, MouseEvent e ) {
        onTableClick( view, row, e );
    }

    public void onTableClick( TableView view, Object row, MouseEvent e ) {
        handleClick( ( CalendarTableView )view, ( CalendarRow )row, e );
    }

    /** A click on one of the column's cells; columns whose cells react override it. */
    public void handleClick( CalendarTableView view, CalendarRow row, MouseEvent e ) {
        super.onCellReleased( view, row, e );
    }

    @Override
    public void render(TableView view, Object object, Component renderer, boolean selected, boolean focused) {
        renderTableCell( view, object, renderer, selected, focused );
    }

    public void renderTableCell(TableView view, Object object, Component renderer, boolean selected, boolean focused) {
        // The object must be a CalendarRow and the view a CalendarTableView.
        renderCell( ( CalendarTableView )view, ( CalendarRow )object, renderer, selected, focused );
    }
    
    public TableCellRenderer getRenderer( CalendarTableView view ) {
        return textRenderer;
    }

    /**
     * Renders the corresponding cell of this column.  Subclasses can override
     * this method if custom rendering is needed.
     */
    public void renderCell( CalendarTableView view, CalendarRow cell,
                            Component renderer, boolean selected, boolean focused )
    {
        // Non-label renderers only get their colors reset; their text is left untouched.
        if ( !( renderer instanceof JLabel ) ) {
            resetColors( renderer );
            return;
        }

        JLabel label = ( JLabel )renderer;

        String text = getCellText( cell );
        label.setText( text );
        label.setHorizontalAlignment( getAlignment() );
        label.setFont( CalendarStyles.getDefaultFont() );

        // Colors are reset even when the cell is selected or focused, so this method never adds
        // selection highlighting.
        resetColors( renderer );
    }

    /**
     * The date must not be null. A date in the current year gives "MM/dd" and any other year gives
     * "MM/dd/yyyy". The year test uses a calendar in the JVM default time zone.
     */
    public static String formatDate( Date date ) {
        GregorianCalendar currentCal = new GregorianCalendar();
        GregorianCalendar dateCal = new GregorianCalendar();
        dateCal.setTime( date );
        if ( dateCal.get( Calendar.YEAR ) == UNSET_YEAR ) {
            return null;
        }

        int currentYear = currentCal.get( Calendar.YEAR );
        int dateYear = dateCal.get( Calendar.YEAR );

        if ( dateYear == currentYear ) {
            return shortDateFormat.format( date );
        }
        return dateFormat.format( date );
    }

    /**
     * Formats the date for a period date with an optional year.
     */
    public static String formatPeriodDate( CalendarPeriod period, Date date,
                                           DateTimeType type,
                                           boolean todayTimeOnly,
                                           boolean showDate )
    {
        // Returns an empty string, never null. Empty comes back for a null date, DNS, an unset
        // year, or a date-only type with showDate false.
        String result = null;
        if ( date != null ) {
            GregorianCalendar dateCal = new GregorianCalendar();
            dateCal.setTime( date );
            int dateYear = dateCal.get( Calendar.YEAR );
            // DNS is checked before type.hasTime() is called. A null type with a non-null date
            // reaches hasTime() and throws.
            if ( type == DateTimeType.DNS || dateYear == UNSET_YEAR ) {
                return Log.notNull( result );
            }

            // With no period, every year counts as matching, so the shorter forms without a year
            // are chosen.
            GregorianCalendar periodCal = null;
            if ( period != null ) {
                periodCal = new GregorianCalendar();
                periodCal.setTime( period.getDate() );
            }

            if ( type.hasTime() ) {
                // Only the time is shown when the date's day of year equals the period's day of
                // year. The comparison uses day of year alone.
                if ( todayTimeOnly && periodCal != null && dateCal.get( Calendar.DAY_OF_YEAR ) == periodCal.get( Calendar.DAY_OF_YEAR ) ) {
                    result = timeFormat.format( date );
                } else {
                    if ( !showDate ) {
                        result = timeFormat.format( date );
                    } else if ( periodCal == null || dateYear == periodCal.get( Calendar.YEAR ) ) {
                        result = dateTimeFormat.format( date );
                    } else {
                        result = fullDateTimeFormat.format( date );
                    }
                }
            } else if ( showDate ) {
                if ( periodCal == null || dateYear == periodCal.get( Calendar.YEAR ) ) {
                    result = shortDateFormat.format( date );
                } else {
                    result = dateFormat.format( date );
                }
            }
        }

        return Log.notNull( result );
    }
    
    /**
     * Uses 2 to 4 fraction digits and no grouping: 2.5 gives "2.50" and 1.23456 gives "1.2346".
     * Double.MAX_VALUE gives null.
     */
    public static String formatNumber(double value) {
        return formatNumberWithUnit(value, (String) null);
    }
    
    /**
     * Same as formatNumber, with the result passed through Log.nullToEmpty.
     */
    public static String formatNumberOrEmpty(double value) {
        return Log.notNull(formatNumberWithUnit(value, (String) null));
    }

    /**
     * Formats the given value followed by the unit (the unit is left out for STK).
     * If value is Double.MAX_VALUE, returns null.
     */
    public static String formatNumberWithUnit(double value, String unitCode) {
        String result = null;

        // Double.MAX_VALUE marks a missing value and produces null instead of text.
        if (value != Double.MAX_VALUE) {
            StringBuilder textBuilder = new StringBuilder();
            textBuilder.append(preciseNumberFormat.format(value));
            // A null or empty unit appends nothing. For example, 10 with "EUR" gives "10.00 EUR",
            // and 10 with "STK" gives "10.00".
            textBuilder.append(Log.isNotEmpty(unitCode) ? (STK_CODE.equals(unitCode) ? EMPTY : SPACE + unitCode)
                    : EMPTY);
            result = textBuilder.toString();
        }

        return result;
    }

    /**
     * Same as formatFixed, with the result passed through Log.nullToEmpty.
     */
    public static String formatValue( double value ) {
        return Log.notNull( formatFixed( value ) );
    }

    /**
     * Formats the given value with the size format.
     * If value is Double.MAX_VALUE, returns null.
     */
    public static String formatFixed( double value ) {
        String result = null;

        if ( value != Double.MAX_VALUE )
        {
            result = valueFormat.format( value );
        }

        return result;
    }

    /**
     * Formats the given value into a abbreviated format 
     * (if large enough, shortens with K, M or B).
     */
    public static String formatAbbreviated(double value) {
        // Returns null when Log.isValid rejects the value. The thresholds use the absolute value,
        // so negatives get the same suffixes.
        String result = null;

        if (Log.isValid( value )) {
            if (Math.abs( value ) < THOUSAND) { // things under a thousand
                // 999 gives "999.00", keeping the precise 2-to-4 digit form below a thousand.
                result = preciseNumberFormat.format(value);
            } else if (Math.abs( value ) < MILLION) { // thousands to millions
                // 1500 gives "1.5K". Above this range, 2345678 gives "2.35M", using at most two
                // fraction digits.
                result = numberFormat.format(value / THOUSAND) + "K";
            } else if (Math.abs( value ) < BILLION) { // millions to billions
                result = numberFormat.format(value / MILLION) + "M";
            } else { // billions and above
                result = numberFormat.format(value / BILLION) + "B";
            }
        }
        
        return result;
    }
    
    protected void resetColors( Component renderer ) {
        renderer.setForeground( foregroundColor );
        renderer.setBackground( backgroundColor );
    }
    
    public static String prefixSpace( String text ) {
        // A null or empty text is returned unchanged, without a space.
        return Log.isNotEmpty( text ) ? SPACE + text : text;
    }
    
    public static String suffixSpace( String text ) {
        return Log.isNotEmpty( text ) ? text + SPACE : text;
    }
    
    private static final String STK_CODE = "STK";
    /**
     * At most two fraction digits and no grouping. 3.0 gives "3" and 3.456 gives "3.46".
     */
    protected static final NumberFormat numberFormat =
        new DecimalFormat( "###################0.##" );
    
    private static final NumberFormat preciseNumberFormat =
        new DecimalFormat( "###################0.00##" );

    private static final double THOUSAND = 1000;
    private static final double MILLION = 1000000;
    private static final double BILLION = 1000000000;
    
    private static final SimpleDateFormat shortDateFormat =
        new SimpleDateFormat( "MM/dd" );
    
    private static final SimpleDateFormat dateFormat =
        new SimpleDateFormat( "MM/dd/yyyy" );
    
    /**
     * Only the date-only formats get the fixed zone below. This format and the other time-bearing
     * ones use the JVM default zone.
     */
    private static final SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat( "MM/dd HH:mm" );
    
    private static final SimpleDateFormat timeFormat =
        new SimpleDateFormat( "HH:mm" );
    
    private static final SimpleDateFormat fullDateTimeFormat =
        new SimpleDateFormat( "MM/dd/yyyy HH:mm" );
    
    private static SizeFormat valueFormat = new SizeFormat(true, true);

    static {
        // the date-only formats use a fixed time zone
        shortDateFormat.setTimeZone(TimeZoneUtils.DEFAULT_TIME_ZONE);
        dateFormat.setTimeZone(TimeZoneUtils.DEFAULT_TIME_ZONE);
    }

}
