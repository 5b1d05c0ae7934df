package cybezo.data.series;

import org.jfree.data.Range;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;

/**
 * The values of a chart's series: the bounds they span; null while the series holds none.
 */
public class SeriesData {
	/**
	 * Held as given: the bounds follow whatever the dataset holds when they are asked for.
	 */
	private final XYDataset dataset;

	public SeriesData(XYDataset dataset) {
		this.dataset = dataset;
	}

	/** With includeInterval, the bounds of bars take their highs and lows, else their closes */
	public Range getRangeBounds(boolean includeInterval) {
		// findRangeBounds gives null for a dataset with no values, so callers must check before
		// reading the bounds.
		return DatasetUtilities.findRangeBounds(dataset, includeInterval);
	}
}
