package belvalio.chart;

/** Which way an axis marker points: forward or backward along the time axis, or a vertical line */
public enum TwsMarkerDirection {
	/**
	 * VERTICAL has no direction along time; the other two point along the axis.
	 */
	FORWARD, BACKWARD, VERTICAL
}
