package com.ib.nia.omed.model;

import static com.ib.nia.omed.model.control.ControlDefaults.DEFAULT_UNIT;

import com.ib.jolt.ref.VolatilityValue;
import com.ib.nia.service.PriceSource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The extra curves a curve chart shows beside the curve being edited (another time's curve, say):
 * series numbered from the first after the fixed ones, each its source's strikes and volatilities.
 */
public class ExtraCurves {
	private final VolCurveDataset dataset;
	/**
	 * Series s is source s - firstSeries, so any series number below firstSeries gives a negative
	 * index and fails.
	 */
	private final int firstSeries;
	private final List sources = new ArrayList();

	public ExtraCurves(VolCurveDataset dataset, int firstSeries) {
		this.dataset = dataset;
		this.firstSeries = firstSeries;
	}

	/** Shows the curve as the next extra series. */
	public void add(PriceSource source) {
		sources.add(source);
	}

	/** the number of extra series */
	public int getSeriesCount() {
		return sources.size();
	}

	public int getItemCount(int series) {
		return source(series).getStrikes().size();
	}

	/** when the series' curve was computed */
	public long getTime(int series) {
		return source(series).getTime();
	}

	public Number getX(int series, int item) {
		return strike(series, item);
	}

	/** the volatility at the item's strike, in the dataset's unit */
	public Number getY(int series, int item) {
		// The source gives DEFAULT_UNIT. The value is converted to the dataset's current unit on
		// every call, so a unit change shows without rebuilding anything. A strike with no
		// volatility stays null.
		return VolatilityValue.convert(source(series).getVol(strike(series, item).doubleValue()), DEFAULT_UNIT, dataset.getVolUnit());
	}

	private PriceSource source(int series) {
		return (PriceSource) sources.get(series - firstSeries);
	}

	private BigDecimal strike(int series, int item) {
		// The strikes are copied into a list on every call so they can be indexed. The
		// collection's order is the item order.
		return (BigDecimal) new ArrayList(source(series).getStrikes()).get(item);
	}
}
