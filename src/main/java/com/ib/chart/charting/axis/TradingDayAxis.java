package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.ZonedDateFormat;
import com.ib.chart.charting.plot.PlotAreaUtils;
import com.ib.chart.data.TickLabelBuffer;

import solleza.data.TimePeriod;
import solleza.data.TradingSession;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import belvalio.chart.TwsChartSettings;

import jutils.ChartLogWriter;
import jutils.DateTime;
import jutils.DestroyUtils;
import jutils.Log;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.ValueAxisPlot;
import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.time.DateRange;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import obtator.trader.common.ChartAxisMarker;

public class TradingDayAxis extends DateAxis implements DomainInfo, ChartAxisMarker {
	private static final int LABEL_PADDING = 4;
	private final DateFormat timeZoneFormat;
	private final OptionLeaf timeline;
	private final ChartContext chart;
	private final DateFormat yearFormat;
	private final DateFormat monthYearFormat;
	private final DateFormat monthDayFormat;
	private final DateFormat timeWithSecondsFormat;
	private final DateFormat timeFormat;
	private final OptionKey hoursStrategy;
	private final OptionKey extendedStrategy;
	private final OptionKey dailyStrategy;
	private final OptionKey defaultStrategy;
	private TradingDayTickUnit customTickUnit;
	private OptionKey activeStrategy;
	private long anchorTime;

	public long getAnchorTime() {
		return anchorTime;
	}

	public TradingDayAxis(OptionLeaf timeline, DateFormat timeZoneFormat, ChartContext chart, long anchorTime) {
		super(null, timeZoneFormat.getTimeZone());
		activeStrategy = OptionKey.NONE;
		this.timeZoneFormat = timeZoneFormat;
		this.timeline = timeline;
		this.chart = chart;
		yearFormat = new ZonedDateFormat("yyyy", this.timeZoneFormat);
		monthYearFormat = new ZonedDateFormat("MMM ''yy", this.timeZoneFormat);
		monthDayFormat = new ZonedDateFormat("MMM d", this.timeZoneFormat);
		timeFormat = new ZonedDateFormat("HH:mm", this.timeZoneFormat);
		timeWithSecondsFormat = new ZonedDateFormat("HH:mm:ss", this.timeZoneFormat);
		hoursStrategy = new XmlWriter(this, this.chart.getDataModel(), this.chart, this.chart.getTradingHours());
		extendedStrategy = new XmlWriter(this, this.chart.getDataModel(), this.chart, this.chart.getExtendedHours());
		dailyStrategy = new DailyRangeStrategy(this, this.chart.getDataModel(), this.chart);
		defaultStrategy = new DefaultRangeStrategy(this, this.chart.getDataModel(), this.chart);
		AxisFactory.applyColors(this, this.chart.getChartStyle(), this.chart.getColorScheme());
		setTimeline(timeline);
		setTickMarkPosition(DateTickMarkPosition.START);
		setVerticalTickLabels(false);
		int labelFontSize = chart.getChartStyle().getAxisFontSize();
		if (getTickLabelFont().getSize() != labelFontSize)
			setTickLabelFont(getTickLabelFont().deriveFont((float) labelFontSize));
		setAnchorTime(anchorTime);
		customTickUnit = new TradingDayTickUnit(TimePeriod.DAY, monthDayFormat, timeline);
		configureTickUnits();
		chooseStrategy();
	}

	public void destroy() {
		DestroyUtils.destroy(hoursStrategy);
		DestroyUtils.destroy(extendedStrategy);
		DestroyUtils.destroy(dailyStrategy);
		DestroyUtils.destroy(defaultStrategy);
	}

	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D dataArea, Rectangle2D plotArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		if (chart.getChartModel().isAxisHidden())
			return null;
		if (plotArea.getWidth() <= chart.getPlotLayout().getAxisMargin())
			return null;
		Shape dataAreaOriginal;
		// Widen the clip so it reaches the right edge of the plot area, letting labels near the
		// end of the data area still show. The original clip is put back after drawing.
		Rectangle2D clipBounds = (dataAreaOriginal = g2.getClip()).getBounds2D();
		// extend the clip so that it ends at the right edge of the plot area
		clipBounds.setRect(clipBounds.getMinX(), clipBounds.getMinY(),
				plotArea.getWidth() + (plotArea.getMinX() - clipBounds.getMinX()),
				clipBounds.getHeight());
		g2.setClip(clipBounds);
		AxisState state = super.draw(g2, cursor, dataArea,
				PlotAreaUtils.reduceByMargin(plotArea, chart.getPlotLayout().getAxisMargin()), edge, plotState);
		// Restore the caller's clip so later plot painting is not affected by the widened one.
		g2.setClip(dataAreaOriginal);
		return state;
	}

	protected void drawAxisLine(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		super.drawAxisLine(g2, cursor,
				PlotAreaUtils.reduceLineByMargin(dataArea, chart.getPlotLayout().getAxisMargin()), edge);
	}

	protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor, Rectangle2D dataArea,
			Rectangle2D plotArea, RectangleEdge edge) {
		AxisState state = new AxisState(cursor);
		if (isAxisLineVisible())
			drawAxisLine(g2, cursor, plotArea, edge);
		List list = refreshTicksHorizontal(g2, plotArea, edge);
		g2.setFont(getTickLabelFont());
		drawTickLabels(g2, cursor, plotArea, edge, list);
		drawTickMarks(g2, cursor, plotArea, edge, list);
		reserveTickLabelSpace(g2, dataArea, edge, state, list);
		return state;
	}

	private void drawTickMarks(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, List ticks) {
		if (!isTickMarksVisible())
			return;
		Iterator i = ticks.iterator();
		TimestampTick tick;
		do {
			if (!i.hasNext())
				break;
			tick = (TimestampTick) i.next();
			drawTickMark(g2, cursor, dataArea, edge, tick);
		} while (true);
	}

	private void drawTickLabels(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, List ticks) {
		// Major labels are all drawn first so they win any overlap. The minor pass runs only when
		// at least one non-major tick exists.
		boolean skipped = false;
		if (!isTickLabelsVisible())
			return;
		g2.setPaint(getTickLabelPaint());
		TickLabelBuffer majorTicksBuffer = new TickLabelBuffer();
		Iterator i = ticks.iterator();
		do {
			if (!i.hasNext())
				break;
			TimestampTick tick = (TimestampTick) i.next();
			if (tick.getTickType() != TickType.MAJOR)
				skipped = true;
			else
				drawTickLabel(g2, cursor, dataArea, edge, tick, majorTicksBuffer, TickType.MAJOR);
		} while (true);
		if (skipped) {
			// Minor labels may only use the gaps left by major labels, so the buffer of drawn
			// majors is inverted over the visible width before the minors are placed.
			TickLabelBuffer minorsBuffer = majorTicksBuffer.invert(new Range(dataArea.getMinX(), dataArea.getMaxX()));
			Iterator iterator1 = ticks.iterator();
			do {
				if (!iterator1.hasNext())
					break;
				TimestampTick tick = (TimestampTick) iterator1.next();
				drawTickLabel(g2, cursor, dataArea, edge, tick, minorsBuffer, TickType.MINOR);
			} while (true);
		}
	}

	private void drawTickLabel(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, TimestampTick tick,
			TickLabelBuffer buffer, TickType expectedType) {
		float[] anchorPoint = calculateAnchorPoint(tick, cursor, dataArea, edge);
		Shape bounds = TextUtilities.calculateRotatedStringBounds(tick.getText(), g2, anchorPoint[0], anchorPoint[1],
				tick.getTextAnchor(), tick.getAngle(), tick.getRotationAnchor());
		if (bounds == null)
			return;
		Rectangle2D bounds2D = bounds.getBounds2D();
		double min = bounds2D.getMinX();
		double max = bounds2D.getMaxX();
		// The occupied span is widened by 4 pixels (the LABEL_PADDING amount) so neighbouring
		// labels never touch. For example, a label from x=100 to x=130 reserves 100..134.
		Range bufferRange = new Range(min, max + (double) 4);
		if (expectedType == TickType.MAJOR) {
			// Majors are placed left to right. A major starting before the end of the last
			// reserved span would overlap it and is skipped, as is one that runs past the right
			// edge.
			double bufferTop = buffer.getEnd();
			if (bufferTop > min) {
				Log.log(ChartLogWriter.DebugArea.AXIS, Level.FINER, this,
						new Object[] { "Skip", Long.valueOf(tick.getTime()), tick.getText(),
								Double.valueOf(bufferTop), Double.valueOf(min), Double.valueOf(max) });
				return;
			}
			if (max > dataArea.getMaxX()) {
				Log.log(ChartLogWriter.DebugArea.AXIS, Level.FINER, this,
						new Object[] { "Skip", Long.valueOf(tick.getTime()), tick.getText(),
								Double.valueOf(bufferTop), Double.valueOf(min), Double.valueOf(max) });
				return;
			}
			TextUtilities.drawRotatedString(tick.getText(), g2, anchorPoint[0], anchorPoint[1], tick.getTextAnchor(),
					tick.getAngle(), tick.getRotationAnchor());
			buffer.add(bufferRange);
			return;
		}
		// A minor label is drawn only if its whole padded span lies in a free gap. It then claims
		// that gap so later minors cannot overlap it.
		if (!buffer.fits(bufferRange))
			return;
		TextUtilities.drawRotatedString(tick.getText(), g2, anchorPoint[0], anchorPoint[1], tick.getTextAnchor(),
				tick.getAngle(), tick.getRotationAnchor());
		buffer.occupy(bufferRange);
	}

	private void reserveTickLabelSpace(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge, AxisState state,
			List ticks) {
		state.setTicks(ticks);
		if (isTickLabelsVisible())
			if (edge == RectangleEdge.LEFT)
				state.cursorLeft(0.0D + findMaximumTickLabelWidth(ticks, g2, dataArea, isVerticalTickLabels()));
			else if (edge == RectangleEdge.RIGHT)
				state.cursorRight(findMaximumTickLabelWidth(ticks, g2, dataArea, isVerticalTickLabels()));
			else if (edge == RectangleEdge.TOP)
				state.cursorUp(findMaximumTickLabelHeight(ticks, g2, dataArea, isVerticalTickLabels()));
			else if (edge == RectangleEdge.BOTTOM)
				state.cursorDown(findMaximumTickLabelHeight(ticks, g2, dataArea, isVerticalTickLabels()));
	}

	private void drawTickMark(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, TimestampTick tick) {
		// Only major ticks get a tick mark. Minor ticks get a label at most.
		if (!tick.getTickType().equals(TickType.MAJOR))
			return;
		double outside = getTickMarkOutsideLength();
		double inside = getTickMarkInsideLength();
		float value = (float) valueToJava2D(tick.getTime(), dataArea, edge);
		Line2D mark = null;
		g2.setStroke(getTickMarkStroke());
		g2.setPaint(getTickMarkPaint());
		if (edge == RectangleEdge.LEFT)
			mark = new Line2D.Double(cursor - outside, value, cursor + inside, value);
		else if (edge == RectangleEdge.RIGHT)
			mark = new Line2D.Double(cursor + outside, value, cursor - inside, value);
		else if (edge == RectangleEdge.TOP)
			mark = new Line2D.Double(value, cursor - outside, value, cursor + inside);
		else if (edge == RectangleEdge.BOTTOM)
			mark = new Line2D.Double(value, cursor + outside, value, cursor - inside);
		g2.draw(mark);
	}

	/**
	 * Tick units must be ordered from smallest to largest, because auto selection walks upward
	 * through them. The unit codes are DateTickUnit's constants: 5 is seconds, 4 minutes, 3 hours,
	 * 2 days, 1 months and 0 years.
	 */
	private void configureTickUnits() {
		TickUnits units = new TickUnits();
		units.add(new DateTickUnit(5, 5, timeWithSecondsFormat));
		units.add(new DateTickUnit(5, 10, timeWithSecondsFormat));
		units.add(new DateTickUnit(5, 15, timeWithSecondsFormat));
		units.add(new DateTickUnit(5, 30, timeWithSecondsFormat));
		units.add(new DateTickUnit(4, 1, timeFormat));
		units.add(new DateTickUnit(4, 5, timeFormat));
		units.add(new DateTickUnit(4, 10, timeFormat));
		units.add(new DateTickUnit(4, 15, timeFormat));
		units.add(new DateTickUnit(4, 30, timeFormat));
		units.add(new DateTickUnit(3, 1, timeFormat));
		units.add(new DateTickUnit(3, 2, timeFormat));
		units.add(new DateTickUnit(3, 3, timeFormat));
		units.add(new DateTickUnit(3, 4, timeFormat));
		// customTickUnit must already exist here, which is why the constructor creates it before
		// calling this method.
		units.add(customTickUnit);
		units.add(new DateTickUnit(2, 7, monthDayFormat));
		units.add(new DateTickUnit(2, 14, monthDayFormat));
		units.add(new DateTickUnit(1, 1, monthYearFormat));
		units.add(new DateTickUnit(1, 2, monthYearFormat));
		units.add(new DateTickUnit(1, 3, monthYearFormat));
		units.add(new DateTickUnit(1, 6, monthYearFormat));
		units.add(new DateTickUnit(0, 1, yearFormat));
		setStandardTickUnits(units);
		setAutoTickUnitSelection(true, false);
	}

	/**
	 * Start from the smallest unit at or above one millisecond and step to larger units until the
	 * estimated label width fits in one unit's span on screen. If the largest unit is reached it
	 * is accepted even if it does not fit.
	 */
	protected void selectHorizontalAutoTickUnit(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
		long start = timeline.getStartTime();
		double x0 = valueToJava2D(start, dataArea, edge);
		TickUnitSource tickUnits = getStandardTickUnits();
		DateTickUnit previous = (DateTickUnit) tickUnits.getCeilingTickUnit(new DateTickUnit(6, 1));
		do {
			double tickLabelWidthEstimate = estimateTickUnitWidth(g2, previous);
			// The span is measured from the timeline start, so a unit's pixel width is judged at
			// the same x position for every candidate.
			long end = start + (long) previous.getSize();
			double x1 = valueToJava2D(end, dataArea, edge);
			double estimationDateIntervalWidth = Math.abs(x1 - x0);
			DateTickUnit candidate = (DateTickUnit) tickUnits.getLargerTickUnit(previous);
			// getLargerTickUnit returns the same unit when no larger one exists. This detects the
			// top of the list and stops the loop.
			boolean lastValidUnit = candidate == previous;
			Log.log(ChartLogWriter.DebugArea.AXIS, Level.FINEST, this, new Object[] { "Trying unit",
					previous, Long.valueOf(start),
					Long.valueOf(end), Double.valueOf(tickLabelWidthEstimate), Double.valueOf(estimationDateIntervalWidth) });
			if (tickLabelWidthEstimate < estimationDateIntervalWidth || lastValidUnit) {
				Log.log(ChartLogWriter.DebugArea.AXIS, Level.FINEST, this, new Object[] { "Accepted",
						lastValidUnit ? "out of units" : "OK" });
				break;
			}
			previous = candidate;
		} while (true);
		setTickUnit(previous, false, false);
	}

	public String toString() {
		TwsChartSettings settings = chart.getChartModel().getSettings();
		return (new StringBuilder()).append("TradingDayAxis[").append(settings.getSymbol()).append(" ")
				.append(settings.getPeriod()).append("]").toString();
	}

	/**
	 * With an axis margin, the maximum is extended by one full bar-range length past its upper
	 * bound. For example, bars 1000..1600 give 2200, leaving room for ticks in the margin.
	 */
	public Date getMaximumDate() {
		Date max = super.getMaximumDate();
		if (chart.getPlotLayout().getAxisMargin() > 0) {
			Range bars = chart.getBarRange();
			Date barsMax = new Date(Math.round(bars.getUpperBound() + bars.getLength()));
			if (barsMax.getTime() > max.getTime())
				max = barsMax;
		}
		return max;
	}

	private double estimateTickUnitWidth(Graphics2D g2, DateTickUnit unit) {
		RectangleInsets insets = getTickLabelInsets();
		double padding = insets.getLeft() + insets.getRight();
		Font labelFont = getTickLabelFont();
		DateRange range = (DateRange) getRange();
		Date minDate = range.getLowerDate();
		Date maxDate = range.getUpperDate();
		String minString = unit.dateToString(minDate);
		String maxString = unit.dateToString(maxDate);
		FontMetrics fm = g2.getFontMetrics(labelFont);
		double minWidth = padding + (double) fm.stringWidth(minString);
		double maxWidth = padding + (double) fm.stringWidth(maxString);
		// The wider of the first and last label, plus insets, is scaled by 1.25 as spacing. For
		// example, 40 px of text plus 4 px of insets gives 55 px.
		double result = Math.max(minWidth, maxWidth) * 1.25D;
		return result;
	}

	public double getDomainLowerBound(boolean includeInterval) {
		Range range = getDomainBounds(includeInterval);
		return range.getLowerBound();
	}

	public double getDomainUpperBound(boolean includeInterval) {
		Range range = getDomainBounds(includeInterval);
		return range.getUpperBound();
	}

	public Range getDomainBounds(boolean includeInterval) {
		return getRange();
	}

	protected void autoAdjustRange() {
		boolean isTimeAxis = true;
		if (chart == null)
			return;
		if (chart.getChartModel() == null)
			return;
		Plot plot = getPlot();
		if (plot == null)
			return;
		if (!(plot instanceof ValueAxisPlot))
			return;
		ValueAxisPlot vap = (ValueAxisPlot) plot;
		Range r = vap.getDataRange(this);
		if (r == null)
			return;
		long upper = (long) r.getUpperBound();
		long fixedRange = (long) getFixedAutoRange();
		long lower;
		// A fixed auto range counts back from the data's upper bound in milliseconds and skips the
		// timeline conversion below.
		if (fixedRange > 0) {
			// a fixed range is already expressed in milliseconds
			lower = (long) r.getUpperBound() - fixedRange;
			isTimeAxis = false;
		} else {
			// Otherwise the bounds are in timeline values, so the minimum size and margins apply
			// to trading time rather than wall time. They are converted back to milliseconds
			// afterwards.
			lower = getTimeline().toTimelineValue((long) r.getLowerBound());
			upper = getTimeline().toTimelineValue((long) r.getUpperBound());
			double range = upper - lower;
			double minRange = (long) getAutoRangeMinimumSize();
			if (range < minRange) {
				// Any shortfall below the minimum size is split evenly between both ends. For
				// example, a range of 600 with a minimum of 1000 moves each end out by 200.
				long expand = ((long) (minRange - range)) / 2L;
				upper += expand;
				lower -= expand;
			}
			upper += (long) (range * getUpperMargin());
			lower -= (long) (range * getLowerMargin());
		}
		if (isTimeAxis) {
			upper = getTimeline().toMillisecond(upper);
			lower = getTimeline().toMillisecond(lower);
			setRange(new DateRange(new Date(lower), new Date(upper)), false, false);
		} else {
			setRange(new DateRange(new Date(lower), new Date(upper)), false, false);
		}
	}

	protected List refreshTicksHorizontal(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
		List ticks = new ArrayList();
		boolean largeTickIntervals = false;
		if (isAutoTickUnitSelection())
			selectHorizontalAutoTickUnit(g2, dataArea, edge);
		DateTickUnit unit = getTickUnit();
		// 8.64E7 ms is one day. For units shorter than a day, day-level ticks from customTickUnit
		// are gathered first. When any are found they stay major and the finer ticks below become
		// minor.
		if (unit.getSize() < 8.64E7D) {
			appendTicks(ticks, g2, dataArea, edge);
			largeTickIntervals = !ticks.isEmpty();
		}
		g2.setFont(getTickLabelFont());
		unit = getTickUnit();
		Date tickDate = calculateLowestVisibleTickValue(unit);
		Date upperDate = getMaximumDate();
		// Hidden times are not labelled. The date is rolled forward instead of advanced so the
		// walk moves past hidden periods.
		while (tickDate.before(upperDate)) {
			long tickTime = tickDate.getTime();
			if (!isHiddenValue(tickTime)) {
				String dateString = unit.dateToString(tickDate);
				ticks.add(TimestampTick.createTick(largeTickIntervals ? TickType.MINOR : TickType.MAJOR, tickTime,
						dateString, edge));
				tickDate = unit.addToDate(tickDate, getTimeZone());
			} else {
				tickDate = unit.rollDate(tickDate, getTimeZone());
			}
		}
		// Day-level and finer ticks come from two passes, so the list is sorted by time before
		// use.
		Collections.sort(ticks);
		return ticks;
	}

	public boolean isHiddenValue(long time) {
		if (getTickUnit() instanceof TradingDayTickUnit) {
			// The zone offset gives local wall time. A remainder of zero modulo 86400000 ms means
			// exactly local midnight, and such values are looked up by their local time.
			long localTime = time + (long) timeZoneFormat.getTimeZone().getOffset(time);
			long modulo = localTime % 86400000L;
			// values at local midnight are looked up by their local time
			boolean localMidnight = modulo == 0L;
			long timeInOwnTimeZone = localMidnight ? localTime : time;
			TradingSession session = timeline.getSession(timeInOwnTimeZone);
			long lowerDate = getMinimumDate().getTime();
			TradingSession lastSession = timeline.getLastSession();
			// Without a last session, the bound is Long.MAX_VALUE, so every time counts as before
			// it.
			long firstTimeOfLastSession = lastSession == null ? 0x7fffffffffffffffL
					: timeline.getLastSession().getStartTime();
			DateTime sessionDay = DateTime.fromMillis(timeInOwnTimeZone);
			boolean aftermarket = false;
			// On a non-continuous timeline, ticks outside the last session that fall on
			// non-business days are hidden.
			if (!timeline.isContinuous() && session != timeline.getLastSession()) {
				aftermarket = !jutils.BusinessCalendar.isBusinessDay(sessionDay);
			}
			boolean result = false;
			// Before the last session starts, a time with no session or an inactive session is
			// hidden. Times before the axis minimum are always hidden.
			if (time < firstTimeOfLastSession && (session == null || !session.isActive()))
				result = true;
			else
				result = aftermarket;
			if (!result)
				result = time < lowerDate;
			return result;
		}
		// For non-trading-day units, only sub-day units defer to the superclass timeline check.
		// Units of a day or more hide nothing.
		if (getTickUnit().getSize() < 8.64E7D)
			return super.isHiddenValue(time);
		else
			return false;
	}

	protected Date nextStandardDate(Date date, DateTickUnit unit) {
		if (!(unit instanceof TradingDayTickUnit)) {
			// The date is moved 500 ms forward before the standard rounding in the superclass.
			Date working = new Date(date.getTime() + 500L);
			return super.nextStandardDate(working, unit);
		} else {
			return unit.addToDate(date);
		}
	}

	public void setRange(Range range, boolean turnOffAutoRange, boolean notify) {
		// The active strategy is told about the new range before the superclass stores it and
		// notifies listeners.
		if (activeStrategy != null)
			activeStrategy.onRangeChanged(range);
		super.setRange(range, turnOffAutoRange, notify);
	}

	public Date calculateLowestVisibleTickValue(DateTickUnit unit) {
		Date candidate = super.calculateLowestVisibleTickValue(unit);
		// For weekly ticks (unit 2, count 7), the first tick snaps to a week start. It steps back
		// one more week (604800000 ms) unless that would fall before the range start.
		if (unit.getUnit() == 2 && unit.getCount() == 7) {
			long candidateTime = candidate.getTime();
			long rangeStart = getMinimumDate().getTime();
			long correctedWeekStart = DateTime.weekStart(candidateTime);
			long shiftedWeekStart = correctedWeekStart - 604800000L;
			correctedWeekStart = shiftedWeekStart < rangeStart ? correctedWeekStart : shiftedWeekStart;
			candidate = new Date(correctedWeekStart);
		}
		return candidate;
	}

	private void setAnchorTime(long anchorTime) {
		this.anchorTime = anchorTime;
	}

	public void refresh() {
		if (activeStrategy == null)
			return;
		activeStrategy.refresh();
	}

	public void setAnchorTimeAndRefresh(long anchorTime) {
		setAnchorTime(anchorTime);
		refresh();
	}

	public void setRangeWithAnchor(double lowerBound, double upperBound) {
		setAutoRange(false);
		setRange(lowerBound, upperBound);
		long start = Math.round(lowerBound);
		long end = Math.round(upperBound);
		// The anchor is recomputed from the rounded new bounds, so it follows every manual range
		// change.
		long anchor = timeline.computeAnchorTime(start, end);
		setAnchorTime(anchor);
	}

	public void reload() {
		chooseStrategy();
		// The strategy is chosen again first, since the trading-hours, extended-hours or daily
		// settings may have changed since the last choice.
		activeStrategy.reload();
	}

	/**
	 * Order matters here. Trading-hours-only wins over extended hours, and the daily strategy is
	 * used only for daily charts that are not tick charts.
	 */
	private void chooseStrategy() {
		if (chart.isTradingHoursOnly()) {
			setActiveStrategy(hoursStrategy);
			return;
		}
		if (chart.isExtendedHours()) {
			setActiveStrategy(extendedStrategy);
			return;
		}
		if (!chart.isDaily() || chart.getChartModel().isTickChart())
			setActiveStrategy(defaultStrategy);
		else
			setActiveStrategy(dailyStrategy);
	}

	private OptionKey getActiveStrategy() {
		return activeStrategy != null ? activeStrategy : OptionKey.NONE;
	}

	private void setActiveStrategy(OptionKey strategy) {
		if (activeStrategy == strategy) {
			return;
		} else {
			activeStrategy = strategy;
			return;
		}
	}

	public long getLowerBoundTime() {
		return getActiveStrategy().getLowerBoundTime();
	}

	public long getUpperBoundTime() {
		return getActiveStrategy().getUpperBoundTime();
	}

	private void appendTicks(List<TimestampTick> dst, Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge) {
		DateTickUnit originalTickUnit = getTickUnit();
		// Passing true turns auto unit selection off, so the nested refresh keeps customTickUnit
		// instead of choosing its own unit. Auto selection and the original unit are restored
		// afterwards.
		setTickUnit(customTickUnit, false, true);
		dst.addAll(refreshTicksHorizontal(g2, dataArea, edge));
		setAutoTickUnitSelection(true, false);
		setTickUnit(originalTickUnit, false, false);
	}
}
