/*
 * A number axis for one instrument's prices. Besides the normal ticks, it paints colored labels at
 * the bid, ask, last, high, low and level prices, a highlighted current-price label, and marker
 * ticks from the primary and secondary markers. Tick units and tick rounding come from the
 * instrument's price rules when it has them, and fall back to the chart otherwise. The
 * current-price label needs the plot area that drawTickMarksAndLabels captures, so it cannot
 * appear before the base axis has drawn once. Labels whose value falls outside the axis bounds are
 * skipped, except the current-price label.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ColorResolver;
import com.ib.chart.charting.gui.InstrumentNumberFormat;
import com.ib.chart.charting.plot.PlotLevels;
import com.ib.chart.charting.plot.PlotStrokes;

import generictick.IndexManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TopView;
import jclient.record.ChangeMode;
import jclient.record.QuoteRecord;

import cybezo.data.series.SeriesData;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

import jutils.Log;
import jutils.ParseUtils;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

public class PriceAxis extends ChartNumberAxis {

    /**
     * The index manager decides whether the instrument is an index, which switches both the quote
     * record read and the label text format.
     */
    private static final IndexManager getGlobalSettings() {
        return ClientContext.instance().getIndexServices().getIndexManager();
    }

    /**
     * Shared by every PriceAxis and used only to carry style. styleLabel sets its colors, then its
     * background and foreground are read back for the current-price label.
     */
    private static JLabel tickLabel = new JLabel();
    /**
     * Never null: a null instrument is replaced with Instrument2.NONE, and most price features
     * check for NONE.
     */
    private final Instrument2 context;
    /**
     * Raw list of MarkerTick objects, cleared and refilled on each paintAxis call so ticks from
     * earlier paints do not pile up.
     */
    private final List ticks = new ArrayList();
    /**
     * Plot area from the most recent drawTickMarksAndLabels call, null before the first one. It
     * gates the current-price label and positions pinned labels.
     */
    private Rectangle2D plotArea;

    public PriceAxis(final int axisIndex, final Instrument2 context, final ChartContext iChartContext, final SeriesData iSeriesData) {
        super(axisIndex, Language.get("Price"), iChartContext, iSeriesData);
        this.context = context != null ? context : Instrument2.NONE;
        // Only a real instrument gets its own number format; NONE keeps the inherited format.
        if (!Instrument2.isNone(this.context)) {
            setNumberFormatOverride(new InstrumentNumberFormat(this.context));
        }
    }

    @Override
    protected AxisState drawTickMarksAndLabels(final Graphics2D g2, final double cursor, final Rectangle2D plotArea, final Rectangle2D dataArea, final RectangleEdge edge) {
        final AxisState state = super.drawTickMarksAndLabels(g2, cursor, plotArea, dataArea, edge);
        this.plotArea = plotArea;
        return state;
    }

    private String getAbsoluteText() {
        return this.getQuote().getPriceText(ChangeMode.ABSOLUTE);
    }

    /**
     * Labels are painted in this order: bid and ask, last, level, high and low, current price,
     * then markers. Where labels overlap, a later filled label covers an earlier one.
     */
    @Override
    public void paintAxis(final Graphics2D g2, final double cursor, final Rectangle2D plotArea, final RectangleEdge edge) {
    	ChartWindowConfig windowConfig = getChart().getWindowConfig();
        final TwsChartSettings settings = getChart().getChartSettings();
        final ChartColorMgr colorMgr = windowConfig.getColorMgr();
        final ColorResolver clrs = getChart().getColors();
        if (settings.isShowBidAsk()) {
            this.drawValueLineDefault(g2, cursor, plotArea, edge, this.getPriceValue(PriceType.BID), clrs.resolve(colorMgr.getBidColor()), Color.BLACK);
            this.drawValueLineDefault(g2, cursor, plotArea, edge, this.getPriceValue(PriceType.ASK), clrs.resolve(colorMgr.getAskColor()), Color.BLACK);
        }
        if (settings.isShowLast()) {
            // Merge mode here only makes the text use the instrument's display price format. The
            // label is still range-checked, because drawValueLine passes false to drawTickLabel.
            this.drawValueLine(g2, cursor, plotArea, edge, this.getPriceValue(PriceType.LAST), clrs.resolve(colorMgr.getLastColor()), Color.BLACK, true);
        }
        // The level label needs a real instrument and one of the two show settings. It is also
        // dropped when the level line is hidden in settings or suppressed by the chart.
        if (!Instrument2.isNone(this.context) && (settings.isShowLevelLine() || settings.isShowLevelLineAlways())
                && !getChart().getChartSettings().isLevelLineHidden() && !getChart().isLevelLineSuppressed()) {
            this.drawValueLineDefault(g2, cursor, plotArea, edge, this.getPriceForLevel(this.context.getLevelIndex()), clrs.resolve(colorMgr.getLevelLineColor()), Color.BLACK);
        }
        if (settings.isShowHighLow()) {
            this.drawValueLineDefault(g2, cursor, plotArea, edge, this.getPriceValue(PriceType.HIGH), clrs.resolve(colorMgr.getHighColor()), Color.BLACK);
            this.drawValueLineDefault(g2, cursor, plotArea, edge, this.getPriceValue(PriceType.LOW), clrs.resolve(colorMgr.getLowColor()), Color.BLACK);
        }
        // Shown only on the right edge, and only after a plot area has been captured.
        if (!Instrument2.isNone(this.context) && this.isPriceLineEnabled() && edge == RectangleEdge.RIGHT && this.plotArea != null) {
            final String text = this.getAbsoluteText();
            if (ParseUtils.toDouble(text) != Double.MAX_VALUE) {
                final NumberTick tick = new NumberTick(new Double(text), text, this.getTickLabelAnchor(edge), this.getTickLabelTextAnchor(edge), this.getTickLabelAngle(edge));
                this.context.getMarketData().styleLabel(PriceAxis.tickLabel, TopView.REGULAR);
                // Merge mode skips the range check. Since this branch already requires the price
                // line, calculateLabelAnchor pins this label to the lower-right corner of the
                // stored plot area.
                this.drawTickLabel(g2, cursor, plotArea, edge, tick, PriceAxis.tickLabel.getBackground(), PriceAxis.tickLabel.getForeground(), true);
            }
        }
        this.ticks.clear();
        this.getChart().getMarkers().getPrimaryMarkers().addAxisTicks(this.ticks, this, edge, this.getChart().getDomainContext(), this.getChart().getColors());
        this.getChart().getMarkers().getSecondaryMarkers().addAxisTicks(this.ticks, this, edge, this.getChart().getDomainContext(), this.getChart().getColors());
        // Marker ticks are drawn in white text on each marker's own color and are range-checked
        // like the other labels.
        if (this.isTickLabelsVisible()) {
            for (final MarkerTick tick2 : (List<MarkerTick>) this.ticks) {
                this.drawTickLabel(g2, cursor, plotArea, edge, tick2, tick2.getColor(), Color.WHITE, false);
            }
        }
    }

    private void drawValueLineDefault(final Graphics2D g2, final double cursor, final Rectangle2D plotArea, final RectangleEdge edge, final double value, final Color color, final Paint textColor) {
        this.drawValueLine(g2, cursor, plotArea, edge, value, color, textColor, false);
    }

    /**
     * Values that fail Log.isValidPrice draw nothing. Index instruments always use the display
     * price format, while other instruments use it only in merge mode and otherwise use the axis
     * number format.
     */
    private void drawValueLine(final Graphics2D g2, final double cursor, final Rectangle2D plotArea, final RectangleEdge edge, final double value, final Color color, final Paint textColor, final boolean mergeMode) {
        if (Log.isValidPrice(value)) {
            String text;
            if (mergeMode || getGlobalSettings().isIndexInstrument(this.context)) {
                text = this.context.getMarketData().getDisplayRules().getPriceFormat().format(value);
            } else {
                text = this.getNumberFormat().format(value);
            }
            final NumberTick tick = new NumberTick(new Double(value), text, this.getTickLabelAnchor(edge), this.getTickLabelTextAnchor(edge), this.getTickLabelAngle(edge));
            this.drawTickLabel(g2, cursor, plotArea, edge, tick, color, textColor, false);
        }
    }

    private boolean isPriceLineEnabled() {
        return this.getChart().getModel().getPrimary().isShowPriceLine();
    }

    /**
     * When pinned, x = maxX − width + 1 and y = maxY + height − 1, taken from the stored plot area
     * rather than the parameter. For example, maxX 500, maxY 300 and text 40 by 12 gives the point
     * (461, 311). Any other case uses the base anchor point.
     */
    private float[] calculateLabelAnchor(final Graphics2D g2, final ValueTick tick, final double cursor, final Rectangle2D plotArea, final RectangleEdge edge, final boolean mergeMode) {
        if (mergeMode && this.isPriceLineEnabled()) {
            // pin the label to the lower right corner of the last painted plot area
            final Font font = g2.getFont();
            final FontMetrics fm = g2.getFontMetrics(font);
            final Rectangle2D bounds = TextUtilities.getTextBounds(tick.getText(), g2, fm);
            return new float[] { (float)(this.plotArea.getMaxX() - bounds.getWidth() + 1.0), (float)(this.plotArea.getMaxY() + bounds.getHeight() - 1.0) };
        }
        return super.calculateAnchorPoint(tick, cursor, plotArea, edge);
    }

    /**
     * Returns Double.MAX_VALUE as the no-value result when the chart has no market data or the
     * type is not handled.
     */
    private double getPriceValue(final PriceType type) {
        final double nullValue = Double.MAX_VALUE;
        if (!this.getChart().hasMarketData()) {
            return nullValue;
        }
        switch (type) {
            case ASK: {
                return this.getQuote().getAsk();
            }
            case BID: {
                return this.getQuote().getBid();
            }
            case LAST: {
                return this.getQuote().getLast();
            }
            case HIGH: {
                return this.getQuote().getHigh();
            }
            case LOW: {
                return this.getQuote().getLow();
            }
            default: {
                return nullValue;
            }
        }
    }

    /**
     * NONE yields QuoteRecord.EMPTY, an index instrument reads its index record, and any other
     * instrument reads its regular record.
     */
    private QuoteRecord getQuote() {
        if (Instrument2.isNone(this.context)) {
            return QuoteRecord.EMPTY;
        }
        return getGlobalSettings().isIndexInstrument(this.context) ? this.context.getMarketData().getIndexRecord() : this.context.getMarketData().getRecord();
    }

    /**
     * A level kind of 1 selects the alternate level, and any other kind selects the normal level.
     */
    private double getPriceForLevel(final int level) {
        final PlotLevels levels = this.getChart().getPlotLevels();
        return levels.getLevelKind(level) == 1 ? levels.getAlternateLevel() : levels.getLevel();
    }

    /**
     * The label's rotated bounds are filled in the background color first, then the text is drawn
     * over them in the text color, with the label stroke set before either.
     */
    private void drawTickLabel(final Graphics2D g2, final double cursor, final Rectangle2D plotArea, final RectangleEdge edge, final NumberTick tick, final Color color, final Paint textColor, final boolean mergeMode) {
        final double value = tick.getNumber().doubleValue();
        if (!mergeMode && !this.isInRange(value)) {
            return;
        }
        final float[] anchorCoord = this.calculateLabelAnchor(g2, tick, cursor, plotArea, edge, mergeMode);
        g2.setStroke(PlotStrokes.LABEL_STROKE);
        final Shape bounds = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2, anchorCoord[0], anchorCoord[1], tick.getTextAnchor(), tick.getAngle(), tick.getTextAnchor());
        g2.setPaint(color);
        g2.fill(bounds);
        g2.setPaint(textColor);
        TextUtilities.drawRotatedString(tick.getText(), g2, anchorCoord[0], anchorCoord[1], tick.getTextAnchor(), tick.getAngle(), tick.getTextAnchor());
    }

    /**
     * Both bounds are inclusive. With bounds 100 to 110, the value 110 is drawn and 110.01 is
     * skipped.
     */
    private boolean isInRange(final double value) {
        return Log.isValidPrice(value) && this.getLowerBound() <= value && this.getUpperBound() >= value;
    }

    /**
     * Tick units are built only when there is a contract, from the default rule's fraction digits
     * at multipliers 1, 5 and 25. Zero is excluded from auto-range in every case, so the range can
     * hug the prices.
     */
    @Override
    public void configureAutoRange() {
        if (!Instrument2.isNone(this.context) && this.context.getContract() != null) {
            final double numberToShowFraction = this.context.getPriceRules().getDefaultRule().getIncrement().getFractionDigits();
            final TickUnits units = new TickUnits();
            this.addTickUnits(units, numberToShowFraction, 1.0);
            this.addTickUnits(units, numberToShowFraction, 5.0);
            this.addTickUnits(units, numberToShowFraction, 25.0);
            this.setStandardTickUnits(units);
        }
        this.setAutoRangeIncludesZero(false);
    }

    @Override
    public double toTickValue(final double rawValue) {
        // Rounds with the instrument's price rules when it has them, and otherwise with the
        // chart's snapValue.
        return (Instrument2.isNone(this.context) || this.context.getPriceRules() == null) ? this.getChart().snapValue(rawValue) : this.context.getPriceRules().roundToTick(rawValue);
    }
}
