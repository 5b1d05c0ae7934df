/*
 * A numeric chart axis that gets its range either from an attached data series or from the base
 * axis range after the chart's range adjuster has handled it. The range adjuster is given this
 * axis's index and the plot layout. Both getUpperBound and getLowerBound go through getRange, so
 * each call asks the series or the adjuster again, and ZERO_RANGE is used when no range comes
 * back. Subclasses supply auto-range configuration and painting. addTickUnits builds power-of-ten
 * tick units with the current format override.
 */
package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import com.ib.chart.charting.ChartContext;

import cybezo.data.series.SeriesData;

import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.TextAnchor;

public abstract class ChartNumberAxis extends BaseNumberAxis {
	/**
	 * Shared range from 0 to 0, used as the default auto range and as the fallback whenever no
	 * range is available.
	 */
	public static final Range ZERO_RANGE = new Range(0, 0);
	private final ChartContext chart;
	/**
	 * Passed to the chart's range adjuster so it can tell which axis a range belongs to.
	 */
	private final int axisIndex;
	private final SeriesData dataSeries;
	private final RangeInfo rangeInfo;
	
    public NumberFormat getNumberFormat() {
		return getNumberFormatOverride();
	}

    public RangeInfo getRangeInfo() {
		return rangeInfo;
	}

	public ChartContext getChart() {
		return chart;
	}

	protected ChartNumberAxis(int axisIndex, String id, ChartContext chart, SeriesData dataSeries) {
		super(chart.getTheme(), id);
		this.chart = chart;
		this.axisIndex = axisIndex;
		// The range info is built with a reference to this axis while construction is still under
		// way, so subclass fields are not yet set at this point.
		this.rangeInfo = new AxisRangeInfo(this);
		this.dataSeries = dataSeries;
		setDefaultAutoRange(ZERO_RANGE);
		// Reads chart.isRangeExtensionAllowed, so it must run after the chart field is assigned
		// above.
		applyDefaultMargin();
		AxisFactory.applyColors(this, this.chart.getTheme(), this.chart.getPalette());
	}
	
	@Override
	protected boolean isRangeAdjustable() {
		boolean result = super.isRangeAdjustable();
		// The range is adjustable only when the base axis allows it and the chart has not fixed
		// its range.
		return !result ? false : !chart.isRangeFixed();
	}
	
	/**
	 * Returns the bounds of the attached data series, if any. Otherwise returns the base range
	 * adjusted through {@link #transformRange(Range)}.
	 */
	@Override
	public Range getRange() {
		Range result = null;
		boolean adjusted = true;
		// Series bounds are returned as they are and skip transformRange; only the base range is
		// adjusted.
		if (dataSeries != null) {
			adjusted = false;
			result = dataSeries.getRangeBounds( true);
		} else result = super.getRange();
		if (result != null && adjusted) result = transformRange(result);
		return result;
	}
	
	/**
	 * Lets the chart adjust the specified range for this axis.
	 */
	public Range transformRange(Range range) {
		return chart.getRangeAdjuster().adjust( range, axisIndex, chart.getPlotLayout());
	}
	
	@Override
	public double getUpperBound() {
		// Falls back to ZERO_RANGE when getRange returns null, for example when the series
		// has no bounds.
		Range range = getRange();
		return range != null ? range.getUpperBound() : ZERO_RANGE.getUpperBound();
	}

	@Override
	public double getLowerBound() {
		Range range = getRange();
		return range != null ? range.getLowerBound() : ZERO_RANGE.getLowerBound();
	}
	
	/**
	 * With vertical labels, both edges give BOTTOM_CENTER. With horizontal labels, the LEFT edge
	 * gives CENTER_RIGHT and any other edge gives CENTER_LEFT.
	 */
	public TextAnchor getTickLabelAnchor( RectangleEdge edge) {
		TextAnchor result = null;
        if (isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) result = TextAnchor.BOTTOM_CENTER;
            else result = TextAnchor.BOTTOM_CENTER;
        } else {
            if (edge == RectangleEdge.LEFT) result = TextAnchor.CENTER_RIGHT;
            else result = TextAnchor.CENTER_LEFT;
        }
        return result;
	}
	
	/**
	 * Uses the same edge-to-anchor mapping as getTickLabelAnchor.
	 */
	public TextAnchor getTickLabelTextAnchor( RectangleEdge edge) {
		TextAnchor result = null;
        if (isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) result = TextAnchor.BOTTOM_CENTER;
            else result = TextAnchor.BOTTOM_CENTER;
        } else {
            if (edge == RectangleEdge.LEFT) result = TextAnchor.CENTER_RIGHT;
            else result = TextAnchor.CENTER_LEFT;
        }
        return result;
	}

	/**
	 * Returns radians: vertical labels turn by -π/2 on the LEFT edge and by +π/2 elsewhere, and
	 * horizontal labels stay at 0.
	 */
	public double getTickLabelAngle( RectangleEdge edge) {
		double result = 0.0;
        if (isVerticalTickLabels()) {
            if (edge == RectangleEdge.LEFT) result = -(Math.PI / 2.0);
            else result = (Math.PI / 2.0);
        }
        return result;
	}

	/**
	 * Identity by default; subclasses can override it to map each scaled step before it becomes a
	 * tick unit.
	 */
	public double toTickValue( double value) {
		return value;
	}
	
	/**
	 * Adds eleven units, step times magnitude times 10^0 up to 10^10, each passed through
	 * toTickValue. For example, step 2.5 and magnitude 0.01 give 0.025, 0.25, 2.5 and so on,
	 * ending at 2.5e8.
	 */
	public void addTickUnits( TickUnits units, double magnitude, double step) {
		double initialStep = step;
		for (int i = 0; i <= 10; i++ ) {
            double mag = toTickValue( initialStep * magnitude);
            // When there is a format override, each unit uses it; otherwise NumberTickUnit falls
            // back to its own default formatter.
            NumberFormat formatter = getNumberFormatOverride();
            units.add(formatter != null ? new NumberTickUnit( mag, formatter) : new NumberTickUnit( mag));
            initialStep *= 10.0;
        }
	}

    /**
     * Notify all listeners that the axis has changed.
     */
    public void fireAxisChanged() {
    	super.notifyListeners( new AxisChangeEvent( this));
    }
	
    public abstract void configureAutoRange();

    public abstract void paintAxis(Graphics2D g2, double cursor, Rectangle2D estimatedAxisArea, RectangleEdge edge);

    public Range getAutoRange() {
        return getAdjustedRange(true);
    }
    
    /**
     * Starts from the base range rather than getRange, so series bounds are ignored. A zero-length
     * range, or one whose length equals the auto-range minimum size, becomes ZERO_RANGE. Any other
     * range is adjusted only when includeData is true; for example, a base range of 5 to 5 returns
     * ZERO_RANGE.
     */
    public Range getAdjustedRange(boolean includeData) {
        Range result = super.getRange();
        if (result.getLength() != 0 && result.getLength() != getAutoRangeMinimumSize()) {
        	if (includeData) result = transformRange(result);
        } else result = ZERO_RANGE;
        return result;
    }
    
    /**
     * Applies the appropriate default margin depending on whether automatic range extension is allowed or not in the parent chart.
     */
    public void applyDefaultMargin( ) {
    	// The upper margin is 10% when the chart allows range extension and 5% otherwise.
    	setUpperMargin( chart.isRangeExtensionAllowed() ? 0.10 : 0.05);
    }
}
